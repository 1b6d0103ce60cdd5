/*
 * Launches one stored scene of varied boxes and checks it in two ways. First come the compose
 * states the layers hold: annulus parameters, barcode value and format, and the evaluated text.
 * Then come the semantics nodes of the drawn screen: positions in root pixels, which texts are
 * present, and the style recovered from a text layout result.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.calreren.sdk.box.JGOBarcodeFormat
import com.calreren.sdk.ui.AnnulusParameters
import com.calreren.sdk.ui.JGOAnnulusLayerViewModel
import com.calreren.sdk.ui.JGOBarcodeLayerViewModel
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Boxes of a stored scene get the layer view model of their type, and drawing them through
 * renderLayer binds their attributes into the layer's compose state: opacity, elevation and corner
 * radii leave a box's content where it is, a submit button and a pager (with or without a
 * transition word) draw their children (a pager its current page), a text its alignment and style.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BoxTypeRenderingTest {
    /**
     * Values starting with ^ are expressions: "^90 * 2" is expected as arc 180, and "^'Hi ' +
     * 'there'" as "Hi there". Both pagers are at page index 1, so their second child is the one
     * expected on screen. Only the first pager names a transition.
     */
    private val sceneJson = """
        {"name": "layers", "last_modified": 3,
         "root_box": {"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
             {"type": "annulus", "arc": "^90 * 2", "thickness": 6, "radius": 20},
             {"type": "barcode", "data": "hello"},
             {"type": "text", "text": "^'Hi ' + 'there'", "top": 10},
             {"type": "nonScrollingBox", "left": 10, "top": 60, "width": 100, "height": 40, "opacity": 0.3, "elevation": 8,
              "roundedCornerTopleft": 20, "roundedCornerTopright": 20, "roundedCornerBottomleft": 20, "roundedCornerBottomright": 20,
              "children": [{"type": "text", "text": "Faint"}]},
             {"type": "submitbutton", "top": 110, "width": 80, "height": 30, "children": [{"type": "text", "text": "Send"}]},
             {"type": "pager", "top": 150, "width": 100, "height": 30, "transition": "slideVertical", "currentPageIndex": 1,
              "children": [{"type": "text", "text": "A1"}, {"type": "text", "text": "A2"}]},
             {"type": "pager", "top": 190, "width": 100, "height": 30, "currentPageIndex": 1,
              "children": [{"type": "text", "text": "B1"}, {"type": "text", "text": "B2"}]},
             {"type": "text", "text": "Mid", "top": 230, "width": 300, "textAlign": "center", "fontWeight": "bold", "fontStyle": "italic",
              "letterSpacing": 2, "lineHeight": 30, "textDecoration": "underline"}
         ]}}
    """.trimIndent()

    @Test
    fun layersDrawTheirBoxesAttributes() {
        val (activity, root) = LayerSemantics.launch(sceneJson)
        // Destructuring takes the first three children in JSON order, so the annulus, barcode and
        // text must stay first.
        val (annulus, barcode, text) = root.childBoxes
        assertTrue(annulus.viewModel is JGOAnnulusLayerViewModel && barcode.viewModel is JGOBarcodeLayerViewModel)
        // A layer holding another state type fails here with ClassCastException, not with an
        // assertion.
        val ring = (annulus.content as LabelComposeState).label.value as AnnulusParameters
        assertEquals(180f, ring.arc, 0f)
        assertEquals(6f, ring.thickness, 0f)
        assertEquals(20f, ring.radius, 0f)
        val code = barcode.content as BarcodeComposeState
        assertEquals("hello", code.value.value)
        // The scene names no format, so QR is what the barcode gets without one.
        assertEquals(JGOBarcodeFormat.QR, code.format.value)
        assertEquals("Hi there", (text.content as SelectionComposeState).selectedItem.value)

        val nodes = LayerSemantics.nodes(activity)
        val density = activity.resources.displayMetrics.density
        // Not shrunk, tilted or pushed in: the faint box's text stays at its top left corner.
        val faint = nodes.single { it.text() == "Faint" }.boundsInRoot
        // The box sits at left 10, top 60 dp. At density 2, "Faint" must be at (20, 120) px within
        // half a pixel, despite the box's opacity 0.3, elevation 8 and corner radii of 20.
        assertEquals(10 * density, faint.left, 0.5f)
        assertEquals(60 * density, faint.top, 0.5f)
        val texts = nodes.mapNotNull { it.text() }
        // Only the page at index 1 of each pager may be drawn; the message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Send", "A2", "B2")) && "A1" !in texts && "B1" !in texts)
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action appends to the list passed in; single() requires exactly
        // one layout.
        nodes.single { it.text() == "Mid" }.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val style = layouts.single().layoutInput.style
        // letterSpacing 2 and lineHeight 30 in the JSON come out as sp values.
        assertEquals(listOf(TextAlign.Center, FontWeight.Bold, FontStyle.Italic, 2.sp, 30.sp, TextDecoration.Underline),
            listOf(style.textAlign, style.fontWeight, style.fontStyle, style.letterSpacing, style.lineHeight, style.textDecoration))
    }
}
