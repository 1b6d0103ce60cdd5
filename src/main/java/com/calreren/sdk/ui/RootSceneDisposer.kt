package com.calreren.sdk.ui

import com.calreren.sdk.box.Scene

// Forces the scene to report its load time.
public class RootSceneDisposer(
    private val scene: Scene,
) : () -> Unit by {
    /**
     * Runs on each invocation, always passing forceIfLoaded = true whatever the scene's state.
     */
    scene.reportLoadTime(forTray = true)
}
