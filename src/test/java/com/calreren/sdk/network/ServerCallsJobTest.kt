package com.calreren.sdk.network

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.VariableKeyFactory
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.compose.LayerSemantics
import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.location.fences.JGOCircleFence
import com.calreren.sdk.geometry.JGOCircle
import com.calreren.sdk.geometry.PointFactory
import com.calreren.sdk.network.models.JGOFencesModel
import com.calreren.sdk.network.models.JGOVariablesModel
import com.calreren.sdk.report.JGOReportEventType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The app's calls to the content server after its start: live variables over SSE and the variable pull,
 * fences and a fence trigger, a form submit, the answers' headers and statuses, and paced reports.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ServerCallsJobTest {
    private fun vars(json: String) = JsonParser.parseString(json).asJsonObject

    @Test
    fun serverCallsAndTheirAnswers() {
        val dir = Files.createTempDirectory("content").toFile()
        File(dir, "scenes").mkdirs()
        File(dir, "startup.json").writeText("""{"appId":"1","variables":{"greeting":"string"},"startSceneId":"live","homeSceneId":"live"}""")
        File(dir, "scenes/live.json").writeText(
            """{"id":"live","last_modified":1,"ttl":86400,"root_box":{"type":"box","width":"100%","height":"100%","children":[{"type":"box","width":100,"height":40,"attachedAction":["sse","/v2/events"]},""" +
            """{"type":"textfield","formId":"signup","name":"greeting","top":50,"width":200,"height":40},""" +
            """{"type":"submitbutton","formId":"signup","top":100,"width":50,"height":40,"attachedAction":["SUBMIT_FORM"]}]}}""")
        File(dir, "scenes/upgrade.json").writeText("""{"id":"upgrade","last_modified":1,"ttl":86400,"root_box":{"type":"box"}}""")
        File(dir, "variables.json").writeText("""{"greeting":"hello"}""")
        File(dir, "fences.json").writeText("""{"fences":[{"id":7}]}""")
        val server = ContentServer(dir, 0)
        server.start()
        try {
            TestKeyStore.install()
            RuntimeEnvironment.getApplication()
            val app = AppContainer.getInstance()
            app.httpClient.settings.serverUrl = server.baseUrl()
            val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup()
            waitFor("the live scene") { app.commandHandler.rootScene?.templateId == SceneId("live") }

            // Live variables: the scene's SSE action opens the stream; a change on the server updates
            // the app's variable, and after "stop" changes no longer arrive.
            fun greeting() = app.requestFactory.valueOf(VariableKeyFactory.makeVariableKey("greeting", JGOVariableSource.SERVER))
            val sse = (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes[0]
            sse.tap()
            waitFor("the first event") { greeting() == "hello" }
            server.setVariables(vars("""{"greeting":"hi"}"""))
            waitFor("the change") { greeting() == "hi" }
            server.stopStreams()
            Thread.sleep(300)
            server.setVariables(vars("""{"greeting":"bye"}"""))
            Thread.sleep(500)
            assertEquals("hi", greeting())

            runBlocking {
                // The variable pull answers the named variables' server values.
                val pulled = app.webClient.makeVariablesRequest(arrayListOf("greeting")) as JGOVariablesModel
                assertEquals("bye", pulled.data!!.variables!!["greeting"]!!.value)

                // Fences list, then a fence trigger with the fence's parameters.
                app.uploader.startFetchingFencesIfNeeded()
                waitFor("the fences") { (app.uploader.fenceStore.value as? JGOFencesModel)?.data.toString() == """{"fences":[{"id":7}]}""" }
                val fence = JGOCircleFence(JGOCircle(PointFactory.create(1.0, 2.0), 50.0)).apply { fenceId = 7; label = "Lobby" }
                app.geofenceManager.fenceEventSink.onFenceEnter(fence, "fence_id=7 ; event=fence_enter", hashMapOf<String, String>())
                waitFor("the trigger") { "/v2/trigger" in server.requests() }

                // A form submit: the text typed into a field without a `valid` attribute reaches the
                // server, whose answer (the fields as variables) is the form's result.
                LayerSemantics.nodes(activity.get()).first { SemanticsProperties.EditableText in it.config }
                    .config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))
                (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes[2].tap()
                waitFor("the form's answer") { greeting() == "Ann" }
                assertEquals("Ann", server.submitted("signup")["greeting"].asString)

                // Request headers, and the debug, patron and force-upgrade answer headers.
                assertEquals("key=${app.property.apiKey}", server.lastRequestHeaders()["authentication"])
                assertTrue(server.lastRequestHeaders().containsKey("x-uuid"))
                // The app's version 1.0 is no lower than a minimum of 1.0.0, so nothing forces an upgrade.
                server.answerWith(0, mapOf("x-calreren-minimum-android-version" to "1.0.0", "x-calreren-force-upgrade-scene" to "upgrade"))
                app.webClient.makeFencesRequest()
                assertNotEquals("1.0.0", app.settings.minimumAndroidVersion)
                server.answerWith(0, mapOf("x-calreren-debug" to "true", "x-calreren-patron-id" to "p9",
                    "x-calreren-minimum-android-version" to "9", "x-calreren-force-upgrade-scene" to "upgrade"))
                app.webClient.makeFencesRequest()
                assertTrue(app.settings.debugEnabled)
                assertEquals("p9", app.settings.patronId)
                waitFor("the upgrade scene") { app.commandHandler.rootScene?.templateId == SceneId("upgrade") }
                assertEquals("9", app.settings.minimumAndroidVersion)

                // 403 logs out; 503 shows the maintenance message.
                var loggedOut = false
                app.subscriptions.logoutEvent.subscribe { loggedOut = true }
                server.answerWith(403, emptyMap())
                runCatching { app.webClient.makeFencesRequest() }
                waitFor("the logout") { loggedOut }
                server.answerWith(503, emptyMap())
                app.taskRunner.launch { runCatching { app.webClient.makeFencesRequest() } }
                waitFor("the maintenance message") {
                    ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Service Unavailable") == true
                }
                server.answerWith(0, emptyMap())
            }

            // Reports: a paced upload sends at most one batch per interval; stopping the view sends the rest.
            app.reportManager.logEvent(JGOReportEventType.INFO, "one")
            app.reportManager.logEvent(JGOReportEventType.INFO, "two")
            Thread.sleep(1_000)
            fun sent(text: String) = server.reports().any { (it as JsonObject)["description"].asString.endsWith(text) }
            assertFalse(sent("two"))
            activity.pause().stop()
            waitFor("the reports") { sent("one") && sent("two") && server.reports().any { (it as JsonObject)["event"].asString == "app_stop" } }

            // A failed upload keeps its reports, and the next stop sends them again.
            fun sends(text: String) = server.reports().count { (it as JsonObject)["description"].asString.endsWith(text) }
            server.answerWith(500, emptyMap())
            app.reportManager.logEvent(JGOReportEventType.INFO, "three")
            activity.restart().resume().pause().stop()
            waitFor("the failed upload") { sends("three") == 1 }
            Thread.sleep(1_000) // the app takes the failed answer
            server.answerWith(0, emptyMap())
            activity.restart().resume().pause().stop()
            waitFor("the upload after it") { sends("three") == 2 }
        } finally {
            server.stop()
        }
    }
}
