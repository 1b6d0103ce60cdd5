package com.calreren.sdk.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calreren.sdk.box.params.JGONodeAttributeKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A box whose children reach past its bounds scrolls along its scroll direction, and scrolling
 * it writes the scroll position (in dp) to the box's scrollY; a box that doesn't scroll has no
 * scroll range. Pulling its content down from the top runs its pull listener's action; mid-drag
 * its scroll bar shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScrollContainerTest {
    @Test
    fun boxScrollsItsContentAndKeepsThePosition() {
        val (activity, root) = LayerSemantics.launch("""
            {"name": "scroll", "last_modified": 3, "variables": {"pulls": {"valueType": "number", "expression": 0}},
             "root_box": {"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
                 {"type": "box", "width": 200, "height": 100, "children": [
                     {"type": "text", "text": "Top"}, {"type": "text", "text": "Bottom", "top": 400},
                     {"type": "pull", "action": ["SET_VARIABLE", "scene", "pulls", 1]}
                 ]}
             ]}}
        """)
        val ranges = LayerSemantics.nodes(activity).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { node to it }
        }
        assertEquals(1, ranges.size)
        val (node, range) = ranges.single()
        assertTrue(range.maxValue() > 0f)

        // A drag down from the top of the box, by more than the pull distance.
        val density = activity.resources.displayMetrics.density
        val pulls = root.scene.getVariable("pulls")!!.variable
        for (step in 0..12) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val at = node.boundsInWindow
            val event = MotionEvent.obtain(0, step * 16L, action, at.center.x, at.top + (10 + step * 12) * density, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
            if (step == 6) {
                // Mid-drag the scroll bar shows at the box's right edge, beside the empty space left of it.
                val shot = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
                activity.window.decorView.draw(Canvas(shot))
                val y = (at.top + 5 * density).toInt()
                assertNotEquals(shot.getPixel((at.right - 2 * density).toInt(), y), shot.getPixel((at.right - 40 * density).toInt(), y))
            }
        }
        LayerSemantics.waitFor("the pull action") { (pulls.evaluateDefault() as? Number)?.toDouble() == 1.0 }

        node.config[SemanticsActions.ScrollBy].action!!(0f, 60f)
        val box = root.childBoxes.single()
        LayerSemantics.waitFor("the scroll position") {
            (box.findAttribute(JGONodeAttributeKey.BOX_SCROLL_Y)!!.evaluate() as? Number)?.toFloat() == 60f / density
        }
    }
}
