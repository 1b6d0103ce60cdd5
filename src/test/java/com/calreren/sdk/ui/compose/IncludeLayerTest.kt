/*
 * Checks that an include box pulls in a second stored scene and draws it. LayerSemantics launches
 * the outer scene with the inner scene's definition stored under the id "inner". The test then
 * waits for the included scene's first box to get a layer before it reads the screen's texts.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.SceneBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** An include box of a scene loads the scene it names and draws that scene's boxes inside it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IncludeLayerTest {
    @Test
    fun includeBoxDrawsTheIncludedScene() {
        val (activity, root) = LayerSemantics.launch(
            """
            {"name": "outer", "last_modified": 3,
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
                 {"type": "text", "text": "Outside"},
                 {"type": "include", "includeSceneId": "inner", "top": 40, "width": 300, "height": 100}
             ]}}
            """,
            "inner" to """
            {"name": "inner", "last_modified": 3,
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [{"type": "text", "text": "^'Inside ' + (1 + 1)"}]}}
            """,
        )
        // Index 1 because the outer root lists the plain text box first and the include box
        // second.
        val include = root.childBoxes[1] as SceneBox
        // The named scene loads asynchronously, so the test polls until its first child has a
        // layer instead of reading includedScene at once.
        LayerSemantics.waitFor("the included scene") { include.includedScene?.rootBox?.getChildren()?.firstOrNull()?.content != null }
        assertEquals(SceneId("inner"), include.includedScene!!.templateId)
        val texts = LayerSemantics.nodes(activity).mapNotNull { it.text() }
        // Nodes come depth first, so the outer text precedes the included one; "Inside 2" is the
        // inner expression 'Inside ' + (1 + 1).
        assertEquals(listOf("Outside", "Inside 2"), texts)
        assertTrue(include.content is SliderViewState)
    }
}
