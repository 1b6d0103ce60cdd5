package com.calreren.sdk.ui

import android.os.Looper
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A touch on a box runs the action its definition attaches; a timer box fires its action its count of times. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TouchAndTimerJobTest {
    @Test
    fun aTouchOnNextShowsTheSecondSceneAndOnBackTheStartScene() {
        val server = ContentServer(File("example"), 0)
        server.start()
        try {
            val activity = startedAgainst(server).get()
            val app = AppContainer.getInstance()
            val screen = { StartedScene.screen(activity) }
            fun touch(id: String) = (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == id }.tap()
            waitFor("the start scene") { "Welcome" in screen() }
            touch("next")
            waitFor("the second scene") { "Second scene" in screen() && "Welcome" !in screen() }
            touch("back")
            waitFor("the start scene again") { "Welcome" in screen() && "Second scene" !in screen() }
        } finally {
            server.stop()
        }
    }

    @Test
    fun aTimerSetsItsVariableOnceASecondForItsCountThenStops() {
        val (_, root) = LayerSemantics.launch("""{"name": "timed", "variables": {"count": {"valueType": "number", "expression": 0}},
            "root_box": {"type": "box", "children": [{"type": "box", "children": [{"type": "timer", "duration": 1, "repeatCount": 2,
                "firedAction": ["SET_VARIABLE", "scene", "count", "^scene.vars.count.lastValue + 1"]}]}]}}""")
        val count = root.scene.getVariable("count")!!.variable
        fun count() = (count.evaluateDefault() as? Number)?.toInt()
        val looper = shadowOf(Looper.getMainLooper())
        for (fired in 1..2) {
            looper.idleFor(Duration.ofSeconds(1))
            waitFor("firing $fired") { count() == fired }
        }
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(2, count())
    }
}
