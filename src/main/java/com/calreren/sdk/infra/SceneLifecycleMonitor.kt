package com.calreren.sdk.infra

import com.calreren.sdk.box.Scene
import com.calreren.sdk.network.SceneLifecycleEvent

/** Tells its observers about the scenes the app builds. */
class SceneLifecycleMonitor {
    /** Publishes a SceneLifecycleEvent for each scene built. */
    @JvmField val childObservers: ObserverHolder = ObserverHolder()

    /** Reports that [scene] was built and its boxes exist. */
    fun onSceneCreated(scene: Scene) {
        childObservers.observers.publish(SceneLifecycleEvent.Created(scene))
    }
}
