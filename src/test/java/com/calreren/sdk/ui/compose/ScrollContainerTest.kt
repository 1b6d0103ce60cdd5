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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/**
 * A box whose children reach past its bounds scrolls along its scroll direction, and scrolling
 * it writes the scroll position (in dp) to the box's scrollY; a box that doesn't scroll has no
 * scroll range. Pulling its content down from the top runs its pull listener's action; while a drag
 * that starts on a child scrolls it, its scroll bar shows.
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
                 {"type": "box", "width": 200, "height": 100, "scrollY": 150, "children": [
                     {"type": "box", "width": 200, "height": 300, "children": [{"type": "text", "text": "Top"}]},
                     {"type": "text", "text": "Bottom", "top": 400},
                     {"type": "pull", "action": ["SET_VARIABLE", "scene", "pulls", 1]}
                 ]}
             ]}}
        """)
        // The child box scrolls too, over no range.
        val ranges = LayerSemantics.nodes(activity).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { node to it }
        }.filter { (_, range) -> range.maxValue() > 0f }
        assertEquals(1, ranges.size)
        val (node, range) = ranges.single()
        val density = activity.resources.displayMetrics.density
        assertEquals(150f, range.value() / density, 1f)

        // Whether the scroll bar shows at the box's right edge: a pixel there differs from the one left of it.
        val at = node.boundsInWindow
        fun bar(): Boolean {
            val shot = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
            activity.window.decorView.draw(Canvas(shot))
            return (at.top.toInt() until at.bottom.toInt()).any { y ->
                shot.getPixel((at.right - 2 * density).toInt(), y) != shot.getPixel((at.right - 40 * density).toInt(), y)
            }
        }
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            bar()
        }
        assertFalse("the bar's first showing has faded", bar())

        // A drag down that starts on the child box scrolls the content back to its top, then pulls it
        // down past the top by more than the pull distance; mid-scroll the bar shows.
        val pulls = root.scene.getVariable("pulls")!!.variable
        for (step in 0..12) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(0, step * 16L, action, at.center.x, at.top + (10 + step * 24) * density, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (step == 6) assertTrue("the bar shows mid-scroll", bar())
        }
        LayerSemantics.waitFor("the pull action") { (pulls.evaluateDefault() as? Number)?.toDouble() == 1.0 }

        node.config[SemanticsActions.ScrollBy].action!!(0f, 60f)
        val box = root.childBoxes.single()
        LayerSemantics.waitFor("the scroll position") {
            (box.findAttribute(JGONodeAttributeKey.BOX_SCROLL_Y)!!.evaluate() as? Number)?.toFloat() == 60f / density
        }
    }
}
