/*
 * Builds, on invoke, a log line reporting a failed preload of the given scene.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.SceneId

internal class PreloadErrorLog(private val sceneId: SceneId) : () -> String {
    override fun invoke(): String = "preloadLaunchUriScene(): Error preloading scene $sceneId"
}
