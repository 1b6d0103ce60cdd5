package com.calreren.sdk.ui.compose

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.network.LaunchRootSceneAction
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test steps shared by the layer tests: a scene from a definition, drawn, read back as semantics. */
internal object LayerSemantics {
    fun waitFor(what: String, done: () -> Boolean) = com.calreren.sdk.integration.waitFor(what, done)

    /**
     * Starts the app, stores [others] (scene id to definition), launches [json] as the root scene
     * and draws its root box; gives the activity and root.
     */
    fun launch(json: String, vararg others: Pair<String, String>): Pair<Activity, ContainerBox> {
        TestKeyStore.install()
        val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
        val app = AppContainer.getInstance()
        val id = SceneId("layers")
        val model = JsonParser.json.decodeFromString(JGOSceneModel.serializer(), json)
        app.fileStore.storeScene(id, ModelWithJson(model, JsonParser.json.encodeToString(JGOSceneModel.serializer(), model)))
        for ((otherId, other) in others) {
            val otherModel = JsonParser.json.decodeFromString(JGOSceneModel.serializer(), other)
            app.fileStore.storeScene(SceneId(otherId), ModelWithJson(otherModel, JsonParser.json.encodeToString(JGOSceneModel.serializer(), otherModel)))
        }
        val launch = app.actionRunner.enqueue(LaunchRootSceneAction(listOf(LaunchUriParams(id, null, null, null))))
        waitFor("the launch action") { launch.job.isCompleted }
        val root = app.commandHandler.rootScene!!.rootBox as ContainerBox
        activity.setContent { renderLayer(root) }
        waitFor("the layers to attach") { root.childBoxes.all { it.content != null } }
        return activity to root
    }

    /** Every semantics node on the activity's Compose screen, depth first. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // State written outside composition reaches it once applied; recomposition runs on the next frames.
        repeat(20) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return all(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString()
}
