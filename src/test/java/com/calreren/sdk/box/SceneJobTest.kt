package com.calreren.sdk.box

import com.calreren.app.TestKeyStore
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import com.calreren.sdk.parsers.ParseContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A scene definition as the content server sends it is stored in the app's scene store, rendered as
 * the root scene by the app-launch path (scene stack -> root scene renderer), and its button's
 * SET_VARIABLE action, fired as a touch fires it, changes the scene variable.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SceneJobTest {
    private val sceneJson = """
        {"name": "job", "last_modified": 7,
         "variables": {"count": {"valueType": "number", "expression": 1}},
         "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
             {"type": "text", "id": "sum", "text": "^1 + 2"},
             {"type": "box", "id": "button", "width": 100, "height": 40, "attachedAction": ["SET_VARIABLE", "scene", "count", "^scene.vars.count.defaultValue + 41"]},
             {"type": "text", "id": "self", "text": "^this.childIndex"}
         ]}}
    """.trimIndent()

    @Test
    fun storedSceneRendersAsRootAndItsButtonSetsTheVariable() {
        TestKeyStore.install()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val app = AppContainer.getInstance()

        // Stored as the scene downloader stores a fetched scene.
        val id = SceneId("job")
        val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(), sceneJson)
        app.fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))

        val launch = app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
        waitFor("the launch action") { launch.job.isCompleted }
        val scene = app.commandHandler.rootScene!!
        assertEquals(id, scene.templateId)

        // The box tree follows the definition.
        val root = scene.rootBox as ContainerBox
        assertEquals(JGOBoxType.BOX, root.boxType)
        val (text, button, self) = root.childBoxes
        assertTrue(text is TextBox)
        assertEquals(JGOBoxType.TEXT, text.boxType)
        assertEquals(JGOBoxType.BOX, button.boxType)
        assertSame(root, text.parent)

        // The text attribute is a jslite expression.
        assertEquals("3", (text as TextBox).resolveText(ParseContext.DEFAULT))
        // `this` names the box whose attribute is evaluated.
        assertEquals("2", (self as TextBox).resolveText(ParseContext.DEFAULT))

        // A touch runs the attached action through the scene's action queue.
        val action = button.submitTarget!!
        assertEquals(JGOActionType.SET_VARIABLE, action.actionType)
        val count = scene.getVariable("count")!!.variable
        button.tap()
        waitFor("the variable to change") { (count.evaluateDefault() as? Number)?.toDouble() == 42.0 }
    }
}
