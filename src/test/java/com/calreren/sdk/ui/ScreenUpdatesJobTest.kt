/*
 * Runs the app against a ContentServer rooted in a temp directory of content files, then reads the
 * texts in the Compose semantics tree to see each change reach the screen. Each test starts the
 * server, starts the activity against it, and waits on texts. It then drives taps or server-side
 * edits and stops the server in finally. The TTL tests also pause and stop the activity first.
 * Scene JSON is written straight to files in that directory, so rewriting a file is how the server
 * gets a newer version.
 */
package com.calreren.sdk.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.exampleServer
import com.calreren.sdk.integration.startedAgainst
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.compose.LayerSemantics
import com.calreren.sdk.ui.compose.LayerSemantics.text
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A box's changed attribute reaches the screen: texts reading a variable set by an action, a server
 * variable pulled at start and again, and one pushed over the event stream; a text changed by
 * SET_LAYER_PROPERTY; a text field's error mark once its value is valid; a scene opened by a tap, past its
 * TTL, showing the server's new version.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenUpdatesJobTest {
    @Test
    fun changedAttributesShowOnScreen() {
        val dir = Files.createTempDirectory("content").toFile()
        File(dir, "scenes").mkdirs()
        // startup.json declares live and pulled as app variables; variables.json gives their first
        // server values.
        File(dir, "startup.json").writeText("""{"appId":"1","variables":{"live":"string","pulled":"string"},"startSceneId":"changes","homeSceneId":"changes"}""")
        File(dir, "variables.json").writeText("""{"live":"first","pulled":"one"}""")
        // Child order matters: the four action boxes come after five other children and are taken
        // by position below.
        File(dir, "scenes/changes.json").writeText("""{"id":"changes","last_modified":1,"ttl":86400,
            "variables":{"count":{"valueType":"number"},"live":{"source":"server"},"pulled":{"source":"server"}},
            "root_box":{"type":"box","width":"100%","height":"100%","children":[
              {"type":"text","text":"^'count=' + scene.vars.count.lastValue"},
              {"type":"text","top":20,"text":"^'live=' + scene.vars.live.lastValue"},
              {"type":"text","top":40,"text":"^'pulled=' + scene.vars.pulled.lastValue"},
              {"type":"text","top":60,"id":"label","text":"Before"},
              {"type":"textfield","top":80,"width":200,"height":40,"valid":"^this.value == 'Ann'"},
              {"type":"box","top":130,"width":100,"height":20,"attachedAction":["SET_VARIABLE","scene","count",5]},
              {"type":"box","top":160,"width":100,"height":20,"attachedAction":["SET_LAYER_PROPERTY","^scene.boxesById.label","text","After"]},
              {"type":"box","top":190,"width":100,"height":20,"attachedAction":["REFRESH_VARIABLE","pulled"]},
              {"type":"box","top":220,"width":100,"height":20,"attachedAction":["sse","/v2/events"]}]}}""")
        val server = ContentServer(dir, 0)
        server.start()
        try {
            val activity = startedAgainst(server).get()
            val app = AppContainer.getInstance()
            // The root scene's template id shows that the start scene is in place before the
            // screen is read; count has no value yet, hence count=null.
            waitFor("the scene") { app.commandHandler.rootScene?.templateId == SceneId("changes") }
            val nodes = { LayerSemantics.nodes(activity) }
            val screen = { nodes().mapNotNull { it.text() } }
            // The server variables take their first values from the server at start.
            waitFor("the first values") { screen().containsAll(listOf("count=null", "live=first", "pulled=one", "Before")) }
            // drop(5) skips the four texts and the text field, leaving SET_VARIABLE,
            // SET_LAYER_PROPERTY, REFRESH_VARIABLE and sse in declared order.
            val (setCount, setLabel, refresh, sse) = (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.drop(5)

            // SET_VARIABLE puts 5 into the scene's count, so the first text must read count=5.
            setCount.tap()
            waitFor("the variable set by an action") { "count=5" in screen() }
            // SET_LAYER_PROPERTY reaches the label through scene.boxesById and replaces its text,
            // so Before must be gone once After shows.
            setLabel.tap()
            waitFor("the changed text") { "After" in screen() && "Before" !in screen() }

            // The server's value changes first; the screen moves from pulled=one to pulled=two
            // only through the REFRESH_VARIABLE pull.
            server.setVariables(JsonParser.parseString("""{"pulled":"two"}""").asJsonObject)
            refresh.tap()
            waitFor("the pulled value") { "pulled=two" in screen() }

            sse.tap()
            // The push is sent only after the server has seen /v2/events, so the stream is open
            // before the value is posted.
            waitFor("the stream") { "/v2/events" in server.requests() }
            // The admin endpoint takes the body live=second; reading and closing the input stream
            // sends the request and waits for the response.
            val post = URL(server.baseUrl().trimEnd('/') + "/admin/variables").openConnection() as HttpURLConnection
            post.requestMethod = "POST"
            post.doOutput = true
            post.outputStream.use { it.write("live=second".toByteArray()) }
            post.inputStream.close()
            // No refresh is tapped for live, so only the event stream can bring this value to the
            // screen.
            waitFor("the pushed value") { "live=second" in screen() }

            // The field shows an error mark until its value is valid.
            val errorMarks = { nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.count { it == "error" } }
            // Exactly one mark at first: the field is empty, and its valid expression requires
            // Ann.
            waitFor("the error mark") { errorMarks() == 1 }
            // SetText on the editable node types Ann, which makes this.value == 'Ann' true and
            // should clear the mark.
            nodes().first { SemanticsProperties.EditableText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Ann"))
            waitFor("the error mark to go") { errorMarks() == 0 }
        } finally {
            server.stop()
        }
    }

    @Test
    fun anExpiredSceneShowsTheServersNewVersionAfterATapOpenedIt() {
        val dir = Files.createTempDirectory("content").toFile()
        // The short ttl lets the second scene expire soon after it opens; the lambda varies only
        // the shown text between versions.
        val second = { text: String -> """{"id":"second","last_modified":1,"ttl":3,
            "root_box":{"type":"box","width":"100%","height":"100%","children":[{"type":"text","text":"$text"}]}}""" }
        // The server serves from dir, so rewriting scenes/second.json below changes what it
        // returns.
        val server = exampleServer("scenes/second.json" to second("Second v1"), dir = dir)
        val started = startedAgainst(server)
        try {
            val activity = started.get()
            val app = AppContainer.getInstance()
            val screen = { LayerSemantics.nodes(activity).mapNotNull { it.text() } }
            waitFor("the start scene") { "Next" in screen() }
            (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == "next" }.tap()
            waitFor("the second scene") { "Second v1" in screen() }
            // Scene-start requests are counted once the second scene shows, to compare after the
            // refetches.
            val starts = server.requests().count { it == "/v2/scene/start" }

            // Past its TTL the shown scene is fetched again, each time, and the server's new version shows.
            File(dir, "scenes/second.json").writeText(second("Second v2"))
            // Two rewrites must each show up, so the expired scene is fetched repeatedly, not only
            // on its first expiry.
            waitFor("the second version") { "Second v2" in screen() }
            File(dir, "scenes/second.json").writeText(second("Second v3"))
            waitFor("the third version") { "Second v3" in screen() }
            // The new versions replace the shown scene's content while the root scene stays
            // second.
            assertEquals(SceneId("second"), app.commandHandler.rootScene?.templateId)
            // Refetching never goes through /v2/scene/start: that count is unchanged by the two
            // new versions.
            assertEquals(starts, server.requests().count { it == "/v2/scene/start" })
        } finally {
            // In the background the app stops its checks (they would go on fetching from the stopped server).
            started.pause().stop()
            server.stop()
        }
    }

    @Test
    fun aZeroTtlSceneOpenedBeneathTheTrayIsFetchedAgainOnceTheTrayHides() {
        val dir = Files.createTempDirectory("content").toFile()
        // A ttl of 0 makes the scene expire as soon as it is shown; it carries the close box that
        // hides the tray later.
        val zero = { text: String -> """{"id":"zero","last_modified":1,"ttl":0,
            "root_box":{"type":"box","width":"100%","height":"100%","children":[{"type":"text","text":"$text"},
            {"type":"box","id":"close","left":260,"top":30,"width":50,"height":20,"attachedAction":["CLOSE_TRAY"]}]}}""" }
        // The start scene opens the tray with menu, and menu's go box replaces the root scene with
        // zero.
        val server = exampleServer("scenes/zero.json" to zero("Zero v1"),
            "scenes/start.json" to """{"id":"start","last_modified":1,"ttl":86400,"root_box":{"type":"box","width":"100%","height":"100%","children":[
                {"type":"text","text":"Start"},{"type":"box","id":"open","top":30,"width":100,"height":20,"attachedAction":["TOGGLE_TRAY","left",250,"menu"]}]}}""",
            "scenes/menu.json" to """{"id":"menu","last_modified":1,"ttl":86400,"root_box":{"type":"box","width":"100%","height":"100%","children":[
                {"type":"text","top":60,"text":"Menu"},{"type":"box","id":"go","width":100,"height":20,"attachedAction":["REPLACE_ROOT_SCENE","zero"]}]}}""", dir = dir)
        val started = startedAgainst(server)
        try {
            val app = AppContainer.getInstance()
            val tray = app.trayScene
            val screen = { LayerSemantics.nodes(started.get()).mapNotNull { it.text() } }
            // rootTap reads the root scene at call time, so after the replacement it finds the
            // zero scene's boxes.
            fun rootTap(id: String) = (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == id }.tap()
            waitFor("the start scene") { "Start" in screen() }
            rootTap("open")
            waitFor("the tray") { tray.visibilityState.value && "Menu" in screen() }

            // The tray's button puts the zero-ttl scene beneath it: the scene expires at once, but it
            // is left alone while the tray shows, and fetched again once the tray hides.
            (tray.currentScene.rootBox as ContainerBox).childBoxes.single { it.id == "go" }.tap()
            // Both the template id and the v1 text are awaited, so the scene is known to be shown
            // beneath the tray before the pause.
            waitFor("the zero-ttl scene") { app.commandHandler.rootScene?.templateId == SceneId("zero") && "Zero v1" in screen() }
            // The file still holds v1 during this half second, so this step only checks that the
            // tray stays up over the expired scene.
            Thread.sleep(500)
            assertEquals(true, tray.visibilityState.value)
            // The new version is written while the tray still shows; it is expected on screen only
            // after the tray hides.
            File(dir, "scenes/zero.json").writeText(zero("Zero v2"))
            // close belongs to the zero scene, reached through the root scene, and its CLOSE_TRAY
            // hides the tray.
            rootTap("close")
            waitFor("the zero-ttl scene's new version") { "Zero v2" in screen() }
        } finally {
            // The activity is stopped before the server so the app does not keep fetching from a
            // stopped server.
            started.pause().stop()
            server.stop()
        }
    }
}
