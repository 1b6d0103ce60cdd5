/*
 * Starts an empty ContentServer, points the app at it, starts the main activity, and launches a
 * scene stored locally so the root scene comes up. The screen check walks the decor view to the
 * first Compose root and searches its unmerged semantics tree for any node with progress range
 * info. The test then shows and cancels the overlay through viewFactory. Finally it launches a
 * scene the server lacks and answers the error dialog.
 */
package com.calreren.sdk.android.ui.compose

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import java.nio.file.Files
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The overlay manager's loading state reaches the main layout as a progress ring over the root scene;
 * a scene load that fails (the server lacks the scene) leaves no ring behind once its error is answered.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoadingOverlayTest {
    /**
     * Depth-first search that returns the first view implementing ViewRootForTest, or null if
     * there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A node matches if it or any descendant carries ProgressBarRangeInfo.
     */
    private fun hasProgress(node: SemanticsNode): Boolean =
        node.config.contains(SemanticsProperties.ProgressBarRangeInfo) || node.children.any { hasProgress(it) }

    @Test
    fun overlayShowsWhileLoadingAndHidesAfter() {
        val server = ContentServer(Files.createTempDirectory("content").toFile(), 0)
        server.start()
        TestKeyStore.install()
        RuntimeEnvironment.getApplication()
        val app = AppContainer.getInstance()
        // The server URL is set before the activity starts, so every request goes to this empty
        // server.
        app.httpClient.settings.serverUrl = server.baseUrl()
        val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
        val id = SceneId("plain")
        val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(),
            """{"name": "plain", "last_modified": 1, "root_box": {"type": "box"}}""")
        // The scene is stored with its JSON, so the launch finds it without fetching from the
        // server.
        app.fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
        val launch = app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
        // Waiting for the launch job to complete ensures the root scene exists before the screen
        // is checked.
        waitFor("the launch action") { launch.job.isCompleted }
        val screen = { hasProgress(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode) }
        waitFor("the root scene") { !screen() }

        // show returns a task, and cancelling that task is what hides the overlay.
        val task = app.viewFactory.show()
        waitFor("the overlay") { screen() }
        task.cancel()
        waitFor("the overlay to hide") { !screen() }

        // A scene the server lacks: while its error waits for OK the slow-load ring comes up; after OK it goes.
        app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(SceneId("missing"), null, null, null))))
        var error: AlertDialog? = null
        waitFor("the error and the ring") {
            // Takes the last AlertDialog still showing.
            error = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
            // The error and the ring are checked together, because the ring is expected only while
            // the error waits for OK.
            error != null && screen()
        }
        // Pressing OK answers the error, after which the ring must go.
        error!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the ring to go") { !screen() }
        server.stop()
    }
}
