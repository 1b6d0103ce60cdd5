/*
 * Builds a scene with a target box and a button whose ANIMATE action targets the box's opacity
 * with arguments 0 and 320, then taps the button. It advances the main looper 16 ms at a time,
 * sampling the target's resolved opacity after each step. The samples must start at 1, include an
 * intermediate value and end at 0.
 */
package com.calreren.sdk.android.ui

import android.os.Looper
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.StartedScene
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** ANIMATE moves a box attribute to its end value frame by frame on the main thread's frame clock. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnimationExecutorJobTest {
    @Test
    fun animateActionStepsTheAttributeToItsEndValue() {
        val s = StartedScene(mapOf("anim" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "box", "id": "target", "width": 10, "height": 10},
            {"type": "box", "id": "go", "top": 30, "width": 100, "height": 20, "attachedAction": ["ANIMATE", "^scene.boxesById.target", "opacity", 0, 320]}]}"""))
        // This expects the root to be a ContainerBox, and single fails if "target" appears zero or
        // several times.
        val target = (s.app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == "target" }
        val opacity = { (target.resolveAttribute(JGONodeAttributeKey.BOX_OPACITY, ParseContext.DEFAULT) as Number).toDouble() }
        val seen = mutableListOf(opacity())
        s.tap("go")
        s.waitFor("the end value") {
            // Each poll advances one frame's worth of time, so the animation moves only as waitFor
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            seen += opacity()
            opacity() == 0.0
        }
        // The first sample was taken before the tap, so it is the attribute's starting value.
        assertTrue("starts at 1: $seen", seen.first() == 1.0)
        assertTrue("passes values between: $seen", seen.any { it > 0.0 && it < 1.0 })
    }
}
