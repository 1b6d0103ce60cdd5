/*
 * Builds, on invoke, a log line reporting a successful preload of the given scene.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.SceneId

internal class PreloadedSceneLog(private val sceneId: SceneId) : () -> String {
    override fun invoke(): String = "preloadLaunchUriScene(): Successfully preloaded scene $sceneId"
}
