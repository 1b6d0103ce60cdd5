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
        // The local repository is checked first; a download is tried only on a miss, and a failed
        // download becomes null.
        val template =
            sceneRepository.retrieveSceneTemplate(sceneId)
                ?: sceneDownloader.fetchSceneForRendering(sceneId).getOrNull()

        // A scene that is neither stored nor downloadable is logged and the tray is left
        // unchanged.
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

        // Unlike render, a missing scene here returns without logging.
        if (template == null) return

        template.renderTray(target = TrayAction.List, actionRunner = actionRunner)

        // Refresh the report context while the tray is visible
        if (tray.visibilityState.value) {
            // Report state is reset only while the tray is shown: cleared, pointed at the new
            // scene, then re-timestamped.
            report.clear()
            report.updateReportContext(LaunchUriParams(template.id, actionRunner, null, null))
            report.resetTimeStamp(currentTimeStamp(report.timeSource))
        }
    }

    /**
     * List takes its states from the template's tray properties; Toggle carries explicit size,
     * edge and autoHide values.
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
        // Building, attaching and bar styling all run on the executor's platform dispatcher.
        withContext(executor.platform.dispatcher) {
            val scene = run {
                val deviceState = boxSpec.app.value.buildDeviceState()
                buildScene(
                    deviceState = deviceState,
                    context = ActionContext.fromRunner(actionRunner),
                    target = target,
                )
            }
            // The scene is stored on the tray before its native view is attached.
            tray.scene = scene
            scene.attachNativeView(tray.view)

            // Status and navigation bars always get the same dark-content flag from the scene
            // theme.
            val isDarkContent = scene.node.styleSheet.theme.isDarkContent
            rootLayoutSpec.setStatusBarStyle(isDarkContent)
            rootLayoutSpec.setNavigationBarStyle(isDarkContent)
        }
    }

    private fun SceneTemplate.buildScene(
        deviceState: DeviceState,
        context: ActionContext,
        target: TrayAction,
    ): JGOScene {
        val states = when (target) {
            is TrayAction.List -> {
                trayProperties.list.listSceneStates(deviceState, context)
            }

            is TrayAction.Toggle -> {
                // The single size value sets view height, view width and state width alike, so the
                // tray view is square.
                JGOStateMap(
                    viewHeight = target.size,
                    viewWidth = target.size,
                    stateWidth = target.size,
                    edge = target.edge,
                    autoTray = target.autoHide,
                    deviceSize = boxSpec.deviceSize.value,
                    deviceOrientation = boxSpec.deviceOrientation.value,
                )
            }
        }
        return JGOSceneBuilder(
            this,
            boxSpec,
            context
        ).buildFullScene(
            stateValues = states.materialize(deviceState),
            directives = DirectiveSet()
        )
    }
    
}
