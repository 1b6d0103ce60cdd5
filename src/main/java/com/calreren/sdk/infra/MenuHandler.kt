package com.calreren.sdk.infra

import com.calreren.sdk.util.Observable

/**
 * What a shake acts on: the scene shown now, whether the app is in use, and the events sent for a
 * shake the scene has no shake box for.
 */
internal class MenuHandler(
    @JvmField val logger: Logger3,
    @JvmField val state: AppInteractionState,
    @JvmField val sceneProvider: SceneRoot,
) {
    @JvmField
    val shakeEvents = Observable()
}
