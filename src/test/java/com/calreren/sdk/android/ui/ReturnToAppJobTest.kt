/*
 * Two tests run the app against an example content server. The first moves to the second scene and
 * recreates the activity, expecting that scene still shown. It then stops the activity for 1.5 s
 * against a 1 s timeout and expects the home scene on restart, with the change reported as
 * timer_fire. The second types into a text field through Compose semantics and expects the text to
 * survive a recreate. Each test stops its server in finally.
 */
package com.calreren.sdk.android.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.exampleServer
import com.calreren.sdk.integration.startedAgainst
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportParams
import com.calreren.sdk.ui.compose.LayerSemantics
import com.calreren.sdk.util.observeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Coming back to the app: a recreated activity (configuration change, restart) shows the scene it
 * showed, its fields the text typed into them; after longer than the startup's timeout away from
 * the screen, the home scene shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReturnToAppJobTest {
    @Test
    fun recreatedActivityShowsItsSceneAndTheTimeoutGoesHome() {
        // The timeout of 1 is the limit the away period below must exceed, and the home and start
        // scenes are the same scene.
        val server = exampleServer("startup.json" to """{"appId":"1","homeSceneId":"start","startSceneId":"start","timeout":1}""")
        try {
            val controller = startedAgainst(server)
            val app = AppContainer.getInstance()
            fun screen() = StartedScene.screen(controller.get())
            waitFor("the start scene") { "Welcome" in screen() }
            (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes[1].tap()
            waitFor("the second scene") { "Second scene" in screen() }

            // The recreated activity shows the scene on screen.
            controller.recreate()
            waitFor("the second scene again") { "Second scene" in screen() }

            // Away from the screen for longer than the startup's timeout (1 s): back on the home scene.
            val reports = mutableListOf<ReportParams>()
            // Reports may be appended while the test reads them, so every access to the list holds
            // its lock.
            app.reportManager.dispatcher.observeCallback { synchronized(reports) { reports += it as ReportParams } }
            controller.pause().stop()
            // 1.5 s is longer than the 1 s timeout, so the restart must bring back the home scene.
            Thread.sleep(1_500)
            controller.restart().resume()
            // Both conditions are required, so a screen still showing the second scene does not
            // pass.
            waitFor("the home scene") { "Welcome" in screen() && "Second scene" !in screen() }
            // The scene change is reported as the timer's.
            waitFor("the change's report") { synchronized(reports) { reports.any { it.event == JGOReportEventType.SCENE_CHANGE } } }
            // The first SCENE_CHANGE seen after the observer was registered must carry
            // how=timer_fire.
            assertEquals("timer_fire", synchronized(reports) { reports.first { it.event == JGOReportEventType.SCENE_CHANGE }.optionalEntries["how"] })
        } finally {
            server.stop()
        }
    }

    @Test
    fun textTypedIntoAFieldStaysWhenTheActivityIsRecreated() {
        // Overrides the start scene with a single text field whose placeholder is "Note".
        val server = exampleServer("scenes/start.json" to """{"id":"start","last_modified":1,"ttl":86400,"root_box":{"type":"box",
            "width":"100%","height":"100%","children":[{"type":"textfield","width":200,"height":40,"placeholder":"Note"}]}}""")
        try {
            val controller = startedAgainst(server)
            // single fails unless exactly one editable node exists; the wait before its first use
            // ensures there is one.
            fun field() = LayerSemantics.nodes(controller.get()).single { SemanticsProperties.EditableText in it.config }
            waitFor("the field") { LayerSemantics.nodes(controller.get()).any { SemanticsProperties.EditableText in it.config } }
            // Invokes the field's SetText semantics action the same way input would.
            field().config[SemanticsActions.SetText].action!!(AnnotatedString("note-a"))
            waitFor("the typed text") { field().config[SemanticsProperties.EditableText].text == "note-a" }
            controller.recreate()
            // The recreated activity has a new node tree, so this uses any with getOrNull and
            // tolerates the field not existing yet.
            waitFor("the typed text again") { LayerSemantics.nodes(controller.get()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "note-a" } }
        } finally {
            server.stop()
        }
    }
}
