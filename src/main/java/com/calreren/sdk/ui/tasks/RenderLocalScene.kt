/*
 * Installs a scene into an included box from a navigation entry. It writes the scene id and action
 * runner to the box's attributes first, then builds the scene from the template and attaches it. A
 * separate coroutine reports render completion and starts image downloads.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.IncludedBox
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.box.params.actionRunner
import com.calreren.sdk.box.params.sceneId
import com.calreren.sdk.box.params.updateValue
import com.calreren.sdk.monitor.onRenderComplete
import com.calreren.sdk.network.enqueue
import kotlinx.coroutines.delay

private suspend fun JGOIncludedSceneRenderer.renderLocalScene(
    mTargetBox: IncludedBox,
    sceneData: NavStackEntry,
    destSceneTemplate: SceneTemplate
): Unit? {
    // This throws a NullPointerException when the entry has no scene id, before the box is changed
    // at all.
    val sceneId = sceneData.sceneId!!
    val actionRunner = sceneData.actionRunner
    val transition = sceneData.transition
    
    mTargetBox.sceneIdAttribute.updateValue(sceneId.id, fromHost = false)
    mTargetBox.actionRunnerAttribute.updateValue(actionRunner.toString(), fromHost = false)
    val newScene = mTargetBox.createScene(destSceneTemplate)
    if (newScene != null) {
        mTargetBox.sceneAttribute.setValue(newScene)
        mTargetBox.transition = transition
        newScene.attach()
    }
    
    // This runs in its own coroutine, so the function returns without waiting for the 100 ms
    // delay.
    executor.launch {
        delay(100L)
        monitor.onRenderComplete()
        backgroundImageDownloader.startQueue()
    }
    
    // Returns null when createScene gave null; otherwise returns the result of queuing the scene
    // for prefetch.
    return newScene?.let { scenePrefetchQueue.enqueue(it) }
}
