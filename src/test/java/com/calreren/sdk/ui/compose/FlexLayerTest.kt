package com.calreren.sdk.ui.compose

import androidx.compose.ui.semantics.SemanticsProperties
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A flex box, scrolling or not, draws its children one under the other: fixed sizes as given, margins around them, a
 * grow child takes the rest (and, without a width, the column's width).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlexLayerTest {
    @Test
    fun flexBoxStacksItsChildrenAndGrowTakesTheRest() = stacksItsChildren("nonScrollingFlex")

    /** A scrolling flex box's column takes at least the box's height, so its grow child takes the rest as well. */
    @Test
    fun scrollingFlexBoxStacksItsChildrenAndGrowTakesTheRest() = stacksItsChildren("flex")

    private fun stacksItsChildren(type: String) {
        val (activity, _) = LayerSemantics.launch("""
            {"name": "layers", "last_modified": 3,
             "root_box": {"type": "$type", "width": 200, "height": 300, "children": [
                 {"type": "text", "text": "first"},
                 {"type": "text", "text": "second", "width": 50, "marginLeft": 20},
                 {"type": "box", "grow": 1, "children": [{"type": "text", "text": "rest"}, {"type": "text", "text": "end", "top": 400}]}
             ]}}
        """.trimIndent())
        val density = activity.resources.displayMetrics.density
        val nodes = LayerSemantics.nodes(activity)
        val (first, second, rest) = listOf("first", "second", "rest").map { t -> nodes.first { it.text() == t }.boundsInRoot }
        assertTrue("$first $second $rest", first.bottom <= second.top && second.bottom <= rest.top)
        assertEquals(50 * density, second.width, 0.5f)
        assertEquals(20 * density, second.left - first.left, 0.5f)
        // The grow child (a scrolling box) reaches the flex box's bottom, across its width.
        val grown = nodes.last { SemanticsProperties.VerticalScrollAxisRange in it.config }.boundsInRoot
        assertEquals(300 * density, grown.bottom - first.top, 0.5f)
        assertEquals(200 * density, grown.width, 0.5f)
    }
}
