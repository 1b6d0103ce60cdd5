/*
 * Builds, on invoke, a log line announcing that preloading of the given scene has started.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.SceneId

internal class PreloadingSceneLog(private val sceneId: SceneId) : () -> String {
    override fun invoke(): String = "preloadLaunchUriScene(): Preloading scene $sceneId..."
}
