@file:JvmName("ScenePrefetchEnqueue")

package com.calreren.sdk.network

import com.calreren.sdk.box.Scene

/** Queues the templates [scene] depends on ([JGOScenePrefetchQueue.prefetch]). */
fun JGOScenePrefetchQueue.enqueue(scene: Scene) {
    prefetch(scene)
}
