package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A flex box draws its children one under the other: fixed sizes as given, a grow child takes the rest. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FlexLayerTest {
    @Test
    fun flexBoxStacksItsChildrenAndGrowTakesTheRest() {
        val (activity, _) = LayerSemantics.launch("""
            {"name": "layers", "last_modified": 3,
             "root_box": {"type": "nonScrollingFlex", "width": 200, "height": 300, "children": [
                 {"type": "text", "text": "first"},
                 {"type": "text", "text": "second", "width": 50},
                 {"type": "text", "text": "rest", "grow": 1}
             ]}}
        """.trimIndent())
        val density = activity.resources.displayMetrics.density
        val nodes = LayerSemantics.nodes(activity)
        val (first, second, rest) = listOf("first", "second", "rest").map { t -> nodes.first { it.text() == t }.boundsInRoot }
        assertTrue("$first $second $rest", first.bottom <= second.top && second.bottom <= rest.top)
        assertEquals(50 * density, second.width, 0.5f)
        assertEquals(300 * density, rest.bottom - first.top, 0.5f)
    }
}
