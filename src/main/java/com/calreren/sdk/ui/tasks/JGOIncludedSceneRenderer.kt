/*
 * Replaces the scene shown inside an included box with a new one built from a template. A debug
 * event is logged first. Then, on the main context, the new Scene is built reusing the box's
 * current scene context and the box as parent. It is set as the box's current scene and attached.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.IncludedBox
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.monitor.SceneExpirationMonitor
import com.calreren.sdk.network.ImageDownloader
import com.calreren.sdk.network.JGOScenePrefetchQueue
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import kotlinx.coroutines.withContext

internal class JGOIncludedSceneRenderer(
    logger: Logger3,
    internal val executor: TaskExecutor,
    private val report: ReportLogger,
    internal val backgroundImageDownloader: ImageDownloader,
    internal val monitor: SceneExpirationMonitor,
    internal val scenePrefetchQueue: JGOScenePrefetchQueue,
) {
    suspend fun renderLocalScene(
        to: LaunchUriParams,
        from: LaunchUriParams?,
        box: IncludedBox,
        template: SceneTemplate,
    ): Unit {
        report.logEvent(JGOReportEventType.DEBUG_LOCAL_SCENE_CHANGE,
            "from ($from) to ($to) (local_nav)")
        return withContext(executor.threads.mainContext()) {
            // The new scene shares the outgoing scene's context object rather than creating its
            // own, and takes its content id from the target params.
            val nextScene = Scene(
                definition = template,
                templateId = template.id,
                contentId = to.contentId,
                context = box.scene.context,
                parent = box,
            )
            // The box holds the new scene as current before attach runs on it.
            box.setCurrentScene(nextScene)
            nextScene.attach()
        }
    }

    companion object
}
