/*
 * Runs the app under Robolectric three ways: against a content server serving the "example"
 * directory, through LayerSemantics.launch, and through StartedScene with inline scenes. Tests tap
 * boxes of the root scene's root box. They read the screen either as texts from the Compose
 * semantics tree or as pixels drawn from the decor view into a bitmap. The main looper's clock is
 * advanced by hand to fire timers and run frames. Results are awaited with waitFor, since launches
 * and actions finish after the call that starts them.
 */
package com.calreren.sdk.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.ui.compose.LayerSemantics
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.startedAgainst
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A touch on a box runs the action its definition attaches, while the box is enabled as it is now; while the
 * finger is down a box with a foreground is tinted by it, one without stays as drawn. A timer box fires its
 * action its count of times.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TouchAndTimerJobTest {
    @Test
    fun aTouchOnNextShowsTheSecondSceneAndOnBackTheStartScene() {
        // Stopped in the finally block, so a failed wait does not leave the server running.
        val server = ContentServer(File("example"), 0)
        server.start()
        try {
            val activity = startedAgainst(server).get()
            val app = AppContainer.getInstance()
            // A lambda, so each wait reads the texts as they are at that moment.
            val screen = { StartedScene.screen(activity) }
            // The root box is looked up on every call, because after "next" the root scene is a
            // different scene with its own boxes.
            fun touch(id: String) = (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == id }.tap()
            waitFor("the start scene") { "Welcome" in screen() }
            touch("next")
            // Requiring "Welcome" to be gone too means the wait does not end while both scenes are
            // still in the tree.
            waitFor("the second scene") { "Second scene" in screen() && "Welcome" !in screen() }
            touch("back")
            waitFor("the start scene again") { "Welcome" in screen() && "Second scene" !in screen() }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aTimerSetsItsVariableOnceASecondForItsCountThenStops() {
        // A timer with duration 1 and repeatCount 2, nested one box down. Each firing sets count
        // to its last value plus one, starting from 0.
        val (_, root) = LayerSemantics.launch("""{"name": "timed", "variables": {"count": {"valueType": "number", "expression": 0}},
            "root_box": {"type": "box", "children": [{"type": "box", "children": [{"type": "timer", "duration": 1, "repeatCount": 2,
                "firedAction": ["SET_VARIABLE", "scene", "count", "^scene.vars.count.lastValue + 1"]}]}]}}""")
        val count = root.scene.getVariable("count")!!.variable
        // Re-evaluates the variable on each call; a non-number gives null.
        fun count() = (count.evaluateDefault() as? Number)?.toInt()
        val looper = shadowOf(Looper.getMainLooper())
        for (fired in 1..2) {
            // One second of looper time per round, so after round n the count must be n: first 1,
            // then 2.
            looper.idleFor(Duration.ofSeconds(1))
            waitFor("firing $fired") { count() == fired }
        }
        // Three more seconds with no change show that the timer stops after its repeatCount
        // firings.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(2, count())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPressedBoxIsTintedByItsForegroundAndATextWithoutOneStaysAsDrawn() {
        val s = StartedScene(mapOf("press" to """{"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
            {"type": "nonScrollingBox", "pressable": true, "width": 100, "height": 40, "backgroundColor": "#ffffff",
             "attachedAction": ["replace_root_scene", "press"], "children": [{"type": "text", "text": "Press"}]},
            {"type": "text", "text": "Plain", "top": 60, "width": 100, "height": 40, "attachedAction": ["replace_root_scene", "press"]}]}"""))
        s.waitFor("the scene") { "Plain" in s.screen() }
        val density = s.activity.resources.displayMetrics.density
        // The Compose view's position in the window, in pixels; dp offsets are scaled by density
        // and added to it.
        val at = IntArray(2).also { s.composeView.getLocationInWindow(it) }
        // The screen's pixel at (x, y) dp once frames have passed.
        fun pixel(x: Float, y: Float): Int {
            val decor = s.activity.window.decorView
            val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            // Ten rounds of 20 ms of looper time, each with a draw, let pending frames and the
            // press indication advance before the pixel is read.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                decor.draw(Canvas(shot))
            }
            // For example, at density 2 the point (90, 35) dp is read at pixel (at[0] + 180, at[1]
            // + 70).
            return shot.getPixel(at[0] + (x * density).toInt(), at[1] + (y * density).toInt())
        }
        // The pixel at (x, y) dp before and while a finger is down there; the touch is then cancelled.
        fun pressed(x: Float, y: Float): Pair<Int, Int> {
            val before = pixel(x, y)
            fun touch(action: Int) = SystemClock.uptimeMillis().let { time ->
                s.composeView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * density, y * density, 0))
            }
            touch(MotionEvent.ACTION_DOWN)
            val during = pixel(x, y)
            // A cancel ends the gesture without a lift.
            touch(MotionEvent.ACTION_CANCEL)
            return before to during
        }
        // (90, 35) dp lies inside the 100×40 dp white pressable box.
        val (white, tinted) = pressed(90f, 35f)
        assertEquals(Color.WHITE, white)
        // Red between 128 and 254 means the pixel is darker than white without being near black; a
        // failure message shows the pixel in hex.
        assertTrue("${Integer.toHexString(tinted)}", Color.red(tinted) in 128 until 255)
        // (90, 95) dp lies inside the plain text, which spans 60 to 100 dp down.
        val (plain, plainPressed) = pressed(90f, 95f)
        assertEquals(plain, plainPressed)
    }

    @Test
    fun aSubmitButtonTakesTouchesAsItsEnabledExpressionChanges() {
        // "switch" sets on to 1. "enabled" is enabled only while on is 1 and adds 1 to ran;
        // "disabled" is enabled only while on is not 1 and adds 10. Both variables start at 0.
        val s = StartedScene(mapOf("enabling" to """{"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
            {"type": "box", "id": "switch", "width": 100, "height": 20, "attachedAction": ["SET_VARIABLE", "scene", "on", 1]},
            {"type": "submitbutton", "id": "enabled", "top": 30, "width": 100, "height": 20, "enabled": "^scene.vars.on.lastValue == 1",
             "attachedAction": ["SET_VARIABLE", "scene", "ran", "^scene.vars.ran.lastValue + 1"]},
            {"type": "submitbutton", "id": "disabled", "top": 60, "width": 100, "height": 20, "enabled": "^scene.vars.on.lastValue != 1",
             "attachedAction": ["SET_VARIABLE", "scene", "ran", "^scene.vars.ran.lastValue + 10"]}]}"""),
            """{"on": {"valueType": "number", "expression": 0}, "ran": {"valueType": "number", "expression": 0}}""")
        val ran = s.app.commandHandler.rootScene!!.getVariable("ran")!!.variable
        fun ran() = (ran.evaluateDefault() as? Number)?.toInt()
        s.tap("switch")
        // The buttons are tapped only once on is 1, so their enabled expressions have flipped.
        s.waitFor("the switch") { (s.app.commandHandler.rootScene!!.getVariable("on")!!.variable.evaluateDefault() as? Number)?.toInt() == 1 }
        LayerSemantics.nodes(s.activity) // runs frames, so the buttons' enabled change reaches their layers
        s.tap("enabled")
        s.waitFor("the action of the button turned enabled") { ran() == 1 }
        // The button turned disabled runs nothing: the next run is the enabled button's, once more.
        s.tap("disabled")
        s.tap("enabled")
        // Waiting for at least 2 and then asserting exactly 2 catches a run of the disabled
        // button: that would give 1 + 10 + 1 = 12.
        s.waitFor("the second action") { ran()!! >= 2 }
        assertEquals(2, ran())
    }
}
