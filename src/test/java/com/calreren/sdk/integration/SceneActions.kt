package com.calreren.sdk.integration

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import com.calreren.sdk.ui.AbsoluteLayout
import com.calreren.sdk.ui.StartedScene
import com.calreren.sdk.ui.compose.BaseComposeState
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app started as Android starts it, its serverUrl setting pointing at [server], then its launcher activity. */
fun startedAgainst(server: ContentServer): ActivityController<JGOMainActivity> {
    TestKeyStore.install()
    RuntimeEnvironment.getApplication()
    AppContainer.getInstance().httpClient.settings.serverUrl = server.baseUrl()
    return Robolectric.buildActivity(JGOMainActivity::class.java).setup()
}

/**
 * The content-server stand-in, started, serving a copy of example/ in [dir] with [files] (path to text) written
 * over it.
 */
fun exampleServer(vararg files: Pair<String, String>, dir: File = Files.createTempDirectory("content").toFile()): ContentServer {
    File("example").copyRecursively(dir)
    for ((path, text) in files) File(dir, path).writeText(text)
    return ContentServer(dir, 0).apply { start() }
}

/** Runs the main looper until [done], failing after 20 s. */
fun waitFor(what: String, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Stores a scene with one box per action (JSON arrays), each a row 20 high, launches it as the root scene and
 * gives its boxes.
 */
fun AppContainer.sceneOfActions(vararg actions: String): List<Box> {
    val id = SceneId("integrations")
    val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(),
        """{"name": "integrations", "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [${actions.withIndex().joinToString { (i, action) -> """{"type": "box", "top": ${20 * i}, "width": "100%", "height": 20, "attachedAction": $action}""" }}]}}""")
    fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
    val launch = actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
    waitFor("the scene") { launch.job.isCompleted && commandHandler.rootScene?.templateId == id }
    return (commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes
}

/**
 * Touches the middle of the box as a finger does: down and up on the current activity's Compose view, at the
 * box's bounds (its layer's place, added up through the boxes it sits in).
 */
fun Box.tap() {
    waitFor("$this on the screen") { (content as? BaseComposeState)?.getItem() != null }
    var x = 0f
    var y = 0f
    var node: Any? = this
    while (node is Box) {
        ((node.content as? BaseComposeState)?.getItem() as? AbsoluteLayout)?.let { x += it.x; y += it.y }
        node = node.parent
    }
    val bounds = (content as BaseComposeState).getItem() as AbsoluteLayout
    val view = StartedScene.views(AppContainer.getInstance().environment.currentActivity!!.window.decorView)
        .first { it is ViewRootForTest }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x + bounds.width / 2, y + bounds.height / 2, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
