/*
 * Renders a scene template onto the tray, taking it from the local repository first and
 * downloading it only when none is stored. render opens the tray with a given size, edge and
 * auto-hide setting. change swaps the tray's content without touching its geometry and, if the
 * tray is visible, restarts the report context for the new scene. Both paths end in renderTray,
 * which delegates to RenderTrayTask and then styles both system bars from the template's theme.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.BoxRuntime
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.SystemBarController
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.currentTimeStamp
import com.calreren.sdk.network.JGOSceneDownloader
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.report.clear
import com.calreren.sdk.report.resetTimeStamp
import com.calreren.sdk.report.updateReportContext
import com.calreren.sdk.ui.JGOTray
import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.ui.TraySceneController
import com.calreren.sdk.box.params.LaunchUriParams
import kotlinx.coroutines.withContext

internal class JGOTrayRenderer(
    private val logger: Logger3,
    internal val boxSpec: BoxRuntime,
    private val sceneRepository: JGOSceneRepository,
    internal val executor: TaskExecutor,
    private val report: ReportLogger,
    internal val tray: TraySceneController,
    private val sceneDownloader: JGOSceneDownloader,
    internal val rootLayoutSpec: SystemBarController,
) {

    suspend fun render(
        sceneId: SceneId,
        actionRunner: ContentId?,
        size: Float,
        edge: JGOTray.Edge,
        autoHide: Boolean,
    ) {
        // A stored template wins; a failed download becomes null through getOrNull instead of
        // throwing.
        val template =
            sceneRepository.retrieveSceneTemplate(sceneId)
                ?: sceneDownloader.fetchSceneForRendering(sceneId).getOrNull()

        // When neither source yields a template, nothing is rendered and only an error is logged.
        template?.renderTray(target = TrayAction.Toggle(size, edge, autoHide), actionRunner = actionRunner)
            ?: logger.error("JGOTrayRenderer") { "cannot render tray $sceneId: scene not found" }
    }

    suspend fun change(
        sceneId: SceneId,
        actionRunner: ContentId?,
    ) {
        val template =
            sceneRepository.retrieveSceneTemplate(sceneId)
                ?: sceneDownloader.fetchSceneForRendering(sceneId).getOrNull()

        // Unlike render, a missing template here returns silently, with nothing logged.
        if (template == null) return

        template.renderTray(target = TrayAction.List, actionRunner = actionRunner)

        // Refresh the report context while the tray is visible
        if (tray.visibilityState.value) {
            // The report is cleared before the new context and timestamp are set, so they start
            // from the newly shown scene.
            report.clear()
            report.updateReportContext(LaunchUriParams(template.id, actionRunner, null, null))
            report.resetTimeStamp(currentTimeStamp(report.timeSource))
        }
    }

    /**
     * List re-renders the content in place, while Toggle carries the geometry passed to render.
     */
    private sealed interface TrayAction {
        object List: TrayAction
        data class Toggle(
            val size: Float,
            val edge: JGOTray.Edge,
            val autoHide: Boolean,
        ) : TrayAction
    }

    private suspend fun SceneTemplate.renderTray(
        actionRunner: ContentId?,
        target: TrayAction,
    ) {
        // Building the scene and setting it on the tray run in RenderTrayTask; a List target
        // passes no Toggle, so the tray keeps its width and edge.
        RenderTrayTask(this@JGOTrayRenderer).run(
            renderMode = (target as? TrayAction.Toggle)?.let { Toggle(it.size, it.edge, it.autoHide) },
            sceneTemplate = this,
            contentId = actionRunner,
        )

        // The status bar and navigation bar get the same value: true only for a DARK theme, false
        // for any other.
        val isDarkContent = statusBarTheme == SystemBarTheme.DARK
        rootLayoutSpec.setStatusBarStyle(isDarkContent)
        rootLayoutSpec.setNavigationBarStyle(isDarkContent)
    }
    
}
