package com.calreren.sdk.integration

import android.os.Looper
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done], failing after 20 s. */
fun waitFor(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Stores a scene with one box per action (JSON arrays), launches it as the root scene and gives its boxes. */
fun AppContainer.sceneOfActions(vararg actions: String): List<Box> {
    val id = SceneId("integrations")
    val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(),
        """{"name": "integrations", "root_box": {"type": "box", "children": [${actions.joinToString { """{"type": "box", "attachedAction": $it}""" }}]}}""")
    fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
    val launch = actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
    waitFor("the scene") { launch.job.isCompleted && commandHandler.rootScene?.templateId == id }
    return (commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes
}

/** Fires the box's action as a touch does. */
fun Box.tap() = submitTarget!!.invoke(this)
