package com.calreren.sdk.network

import com.calreren.sdk.box.Scene

/**
 * A scene's lifecycle as the scene lifecycle monitor reports it.
 */
sealed class SceneLifecycleEvent {
    /** A scene was built; its boxes exist. */
    class Created(val scene: Scene) : SceneLifecycleEvent()
}
