package com.calreren.sdk.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.experimental.LazyApplication

/** Scene actions that change what the started app's activity shows: tray, brightness, swipe, navigation. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SceneUiActionsTest {
    @Test
    fun trayBrightnessSwipeAndNavigationFollowTheActions() {
        val s = StartedScene(mapOf(
            "first" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "text", "text": "First page"},
                {"type": "box", "id": "open", "attachedAction": ["TOGGLE_TRAY", "left", 250, "menu"]},
                {"type": "box", "id": "change", "attachedAction": ["CHANGE_TRAY", "menu2"]},
                {"type": "box", "id": "close", "attachedAction": ["CLOSE_TRAY"]},
                {"type": "box", "id": "bright", "attachedAction": ["MAXIMIZE_BRIGHTNESS"]},
                {"type": "swipe", "action": ["REPLACE_ROOT_SCENE", "second", null, "slideLeft"]}]}""",
            "second" to """{"type": "box", "children": [
                {"type": "text", "text": "Second page"},
                {"type": "box", "id": "back", "attachedAction": ["NAVIGATE_BACK"]}]}""",
            "menu" to """{"type": "text", "text": "Menu one"}""",
            "menu2" to """{"type": "text", "text": "Menu two"}""",
        ))
        val tray = s.app.trayScene
        s.waitFor("the first scene") { "First page" in s.screen() }

        // Tray: shown with its scene, changed to another scene, hidden.
        s.tap("open")
        s.waitFor("the tray") { tray.visibilityState.value && "Menu one" in s.screen() }
        assertEquals(250f, tray.width)
        s.tap("change")
        s.waitFor("the changed tray") { "Menu two" in s.screen() && "Menu one" !in s.screen() }
        s.tap("close")
        s.waitFor("the tray to hide") { !tray.visibilityState.value }

        // Brightness: full while the scene that asked for it is shown.
        val brightness = { s.activity.window.attributes.screenBrightness }
        s.tap("bright")
        s.waitFor("full brightness") { brightness() == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }

        // A drag across the first scene is a swipe: its action slides the second scene in. With the
        // frame clock paused, frames come one by one: both scenes show during the slide, then only the second.
        ShadowChoreographer.setPaused(true)
        val start = android.os.SystemClock.uptimeMillis()
        for ((i, x) in listOf(40f, 80f, 120f, 160f, 200f, 200f).withIndex()) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 5 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            s.composeView.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, 100f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val screens = mutableListOf<List<String>>()
        s.waitFor("the second scene") {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            screens += s.screen()
            "Second page" in s.screen() && "First page" !in s.screen()
        }
        assertTrue("both scenes during the slide", screens.any { "First page" in it && "Second page" in it })
        // The frame posted while paused waits for its time: one frame's time runs it.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        s.waitFor("brightness to return to the system") { brightness() == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE }

        // Back pops the second scene off the stack: the first shows again.
        s.tap("back")
        s.waitFor("the first scene again") { "First page" in s.screen() && "Second page" !in s.screen() }
    }
}
