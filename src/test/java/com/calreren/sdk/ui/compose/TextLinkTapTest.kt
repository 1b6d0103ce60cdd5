package com.calreren.sdk.ui.compose

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.calreren.sdk.ui.StartedScene
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** A tap on a link in a markup text box runs the link: an app link opens its scene. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLinkTapTest {
    @Test
    fun tapOnALinkOpensItsScene() {
        val s = StartedScene(mapOf(
            "first" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "text", "top": 20, "left": 10, "markupSupport": true,
                 "text": "Go <a href='calreren://open?sceneId=second'>there</a>"}]}""",
            "second" to """{"type": "text", "text": "Second page"}""",
        ))
        s.waitFor("the first scene") { "Go there" in s.screen() }
        // Robolectric draws no frames, so the changed content is laid out on request.
        s.composeView.requestLayout()
        val b = LayerSemantics.nodes(s.activity).single { it.text() == "Go there" }.boundsInRoot
        // The link is the text's last word.
        val start = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).withIndex()) {
            s.composeView.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, action, b.right - 6f, b.center.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        s.waitFor("the linked scene") { "Second page" in s.screen() }
    }
}
