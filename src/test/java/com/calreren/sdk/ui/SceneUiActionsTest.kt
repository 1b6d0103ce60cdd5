package com.calreren.sdk.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import java.time.Duration
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.integration.tap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportParams
import com.calreren.sdk.ui.compose.LayerSemantics
import com.calreren.sdk.util.observeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Scene actions that change what the started app's activity shows: tray, brightness, swipe, navigation
 * (a scene gone back to keeps the state of its boxes).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SceneUiActionsTest {
    @Test
    fun trayBrightnessSwipeAndNavigationFollowTheActions() {
        val s = StartedScene(mapOf(
            "first" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "text", "text": "First page"},
                {"type": "box", "id": "open", "left": 260, "top": 30, "width": 100, "height": 20, "attachedAction": ["TOGGLE_TRAY", "left", 250, "menu"]},
                {"type": "box", "id": "bright", "left": 260, "top": 120, "width": 100, "height": 20, "attachedAction": ["MAXIMIZE_BRIGHTNESS"]},
                {"type": "textfield", "id": "note", "top": 300, "width": 200, "height": 40},
                {"type": "swipe", "action": ["REPLACE_ROOT_SCENE", "second", null, "slideLeft"]}]}""",
            "second" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "text", "text": "Second page"},
                {"type": "box", "id": "back", "top": 150, "width": 100, "height": 20, "attachedAction": ["NAVIGATE_BACK"]}]}""",
            "menu" to """{"type": "box", "width": "100%", "height": "100%", "children": [{"type": "text", "text": "Menu one"},
                {"type": "box", "id": "change", "top": 60, "width": 100, "height": 20, "attachedAction": ["CHANGE_TRAY", "menu2"]}]}""",
            "menu2" to """{"type": "box", "width": "100%", "height": "100%", "children": [{"type": "text", "text": "Menu two"},
                {"type": "box", "id": "close", "top": 90, "width": 100, "height": 20, "attachedAction": ["CLOSE_TRAY"]}]}""",
        ))
        val tray = s.app.trayScene
        s.waitFor("the first scene") { "First page" in s.screen() }

        // Tray: shown with its scene; its buttons change it to another scene and hide it.
        fun trayTap(id: String) = (tray.currentScene.rootBox as ContainerBox).childBoxes.single { it.id == id }.tap()
        // The drawer slides for a while: a touch lands where it has settled.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val reports = mutableListOf<ReportParams>()
        s.app.reportManager.dispatcher.observeCallback { synchronized(reports) { reports += it as ReportParams } }
        s.tap("open")
        s.waitFor("the tray") { tray.visibilityState.value && "Menu one" in s.screen() }
        // The tray's load time is reported for the tray's scene, not the one beneath it.
        fun trayLoad() = synchronized(reports) { reports.firstOrNull { it.event == JGOReportEventType.SCENE_LOAD_TIME && "(tray)" in it.description } }
        s.waitFor("the tray's load time") { trayLoad() != null }
        assertEquals(SceneId("menu"), trayLoad()!!.sceneData?.templateId)
        settle()
        assertEquals(250f, tray.width)
        trayTap("change")
        s.waitFor("the changed tray") { "Menu two" in s.screen() && "Menu one" !in s.screen() }
        trayTap("close")
        s.waitFor("the tray to hide") { !tray.visibilityState.value }
        settle()

        // Brightness: full while the scene that asked for it is shown.
        val brightness = { s.activity.window.attributes.screenBrightness }
        s.tap("bright")
        s.waitFor("full brightness") { brightness() == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }

        // Text typed into the first scene's field, kept while the second scene is on top (below).
        fun field() = LayerSemantics.nodes(s.activity).single { SemanticsProperties.EditableText in it.config }
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))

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
        // The first scene, built again, shows the text typed into its field.
        s.waitFor("the typed text") { field().config[SemanticsProperties.EditableText].text == "Ann" }
    }
}
