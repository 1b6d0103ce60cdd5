package com.calreren.sdk.ui.compose

import androidx.activity.compose.setContent
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.JGOBarcodeFormat
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import com.calreren.sdk.ui.AnnulusParameters
import com.calreren.sdk.ui.JGOAnnulusLayerViewModel
import com.calreren.sdk.ui.JGOBarcodeLayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Boxes of a stored scene get the layer view model of their type, and drawing them through
 * renderLayer binds their attributes into the layer's compose state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BoxTypeRenderingTest {
    private val sceneJson = """
        {"name": "layers", "last_modified": 3,
         "root_box": {"type": "box", "children": [
             {"type": "annulus", "arc": "^90 * 2", "thickness": 6, "radius": 20},
             {"type": "barcode", "data": "hello"},
             {"type": "text", "text": "^'Hi ' + 'there'", "top": 10}
         ]}}
    """.trimIndent()

    @Test
    fun layersDrawTheirBoxesAttributes() {
        TestKeyStore.install()
        val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
        val app = AppContainer.getInstance()
        val id = SceneId("layers")
        val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(), sceneJson)
        app.fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
        val launch = app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
        waitFor("the launch action") { launch.job.isCompleted }

        val root = app.commandHandler.rootScene!!.rootBox as ContainerBox
        val (annulus, barcode) = root.childBoxes
        val annulusModel = annulus.viewModel as JGOAnnulusLayerViewModel
        val barcodeModel = barcode.viewModel as JGOBarcodeLayerViewModel

        val text = root.childBoxes[2]
        // The root's container layer draws every child through its own layer.
        activity.setContent { renderLayer(root) }
        waitFor("the layers to attach") { annulus.content != null && barcode.content != null && text.content != null }

        val ring = (annulus.content as LabelComposeState).label.value as AnnulusParameters
        assertEquals(180f, ring.arc, 0f)
        assertEquals(6f, ring.thickness, 0f)
        assertEquals(20f, ring.radius, 0f)
        val code = barcode.content as BarcodeComposeState
        assertEquals("hello", code.value.value)
        assertEquals(JGOBarcodeFormat.QR, code.format.value)
        assertEquals("Hi there", (text.content as SelectionComposeState).selectedItem.value)
    }
}
