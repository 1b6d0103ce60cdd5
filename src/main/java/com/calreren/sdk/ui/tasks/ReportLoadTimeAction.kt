/*
 * When invoked, this callback reports the captured scene's load time as a non-tray load.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.Scene

private class ReportLoadTimeAction(
    private val newRootScene: Scene,
) : () -> Unit {
    override fun invoke() {
        newRootScene.reportLoadTime(
            forTray = false,
        )
    }
}
