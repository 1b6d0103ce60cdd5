/*
 * Builds a Robolectric test world. It installs the test keys, sets up the main activity, stores
 * each given scene in the app container's file store, then launches the first one and blocks until
 * that launch completes. After that, tests tap children of the root scene's root box and read the
 * screen as the texts of the window's Compose semantics tree. The companion helpers take any
 * activity and walk its views depth-first.
 */
package com.calreren.sdk.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.tap
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import org.robolectric.Robolectric

/**
 * The app started on its activity, [scenes] (name to root box) stored as downloaded, each with the scene
 * [variables] (name to definition), the first launched.
 */
internal class StartedScene(scenes: Map<String, String>, variables: String = "{}") {
    val activity: JGOMainActivity
    val app: AppContainer

    init {
        TestKeyStore.install()
        activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
        app = AppContainer.getInstance()
        for ((name, root) in scenes) {
            // Variables and root are spliced in as raw JSON, so they must be valid JSON
            // themselves; every scene gets the same variables and last_modified 1. For example,
            // name "press" with the default variables gives {"name": "press", "last_modified": 1,
            // "variables": {}, "root_box": …}.
            val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(),
                """{"name": "$name", "last_modified": 1, "variables": $variables, "root_box": $root}""")
            // The stored JSON is the parsed model encoded again, not the input text.
            app.fileStore.storeScene(SceneId(name), ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
        }
        // mapOf keeps insertion order, so the first listed scene is launched; an empty map throws
        // here.
        val launch = app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(SceneId(scenes.keys.first()), null, null, null))))
        // isCompleted is also true when the job fails or is cancelled, so this wait does not prove
        // the launch succeeded.
        waitFor("the launch") { launch.job.isCompleted }
    }

    fun waitFor(what: String, done: () -> Boolean) = com.calreren.sdk.integration.waitFor(what, done)

    /** Touches the root scene's child [id]. */
    fun tap(id: String) =
        (app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == id }.tap()

    /**
     * Recomputed on each read as the first ViewRootForTest in pre-order; throws if there is none.
     */
    val composeView: View get() = views(activity.window.decorView).first { it is ViewRootForTest }

    /** The texts the screen shows. */
    fun screen(): List<String> = screen(activity)

    companion object {
        /** The texts [activity]'s screen shows (none while it has no Compose view). */
        fun screen(activity: Activity): List<String> =
            (views(activity.window.decorView).firstOrNull { it is ViewRootForTest } as ViewRootForTest?)
                ?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

        // Pre-order: a node's own texts come before its children's; a node without Text adds
        // nothing.
        private fun texts(node: SemanticsNode): List<String> =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

        // Lazy: the view itself, then each child's subtree in index order; a view that is not a
        // ViewGroup yields only itself.
        fun views(view: View): Sequence<View> = sequenceOf(view) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
    }
}
