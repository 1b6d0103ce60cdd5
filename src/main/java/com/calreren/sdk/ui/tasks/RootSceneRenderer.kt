/*
 * Replaces the app's root scene. It resolves a template that is ready to render, either cached or
 * freshly fetched, tears down the old root, then builds, attaches and reports the new scene.
 * renderRootScene runs the preparation on the caller's context while a delayed loading indicator
 * waits in the background. It then switches to the main context for executeInBackground. A finally
 * block stops the indicator and dismisses the overlay on every exit, including the null return
 * when no template is available. After the switch, bookkeeping updates expiration monitoring,
 * launch state, last-scene settings and prefetch dependencies, and a resume task is queued to run
 * after render.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.actiondata.CauseTypeMapper
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.assets.AssetLoader
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.BoxRuntime
import com.calreren.sdk.box.JGOSceneId
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SystemBarController
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.infra.JGOLaunchUriSource
import com.calreren.sdk.infra.JGOSceneStackHandler
import com.calreren.sdk.infra.JGOSceneStackItem
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.SceneRoot
import com.calreren.sdk.infra.describe
import com.calreren.sdk.infra.getTopSceneStackItem
import com.calreren.sdk.monitor.JGOVariableMonitor
import com.calreren.sdk.monitor.SceneExpirationMonitor
import com.calreren.sdk.network.ImageDownloader
import com.calreren.sdk.network.JGOSceneDownloader
import com.calreren.sdk.network.JGOScenePrefetchQueue
import com.calreren.sdk.persistent.ContentSettings
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.report.logLaunch
import com.calreren.sdk.ui.ActiveBoxTracker
import com.calreren.sdk.ui.OverlayManager
import com.calreren.sdk.ui.RootSceneViewModel
import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.ui.TraySceneController
import com.calreren.sdk.box.params.LaunchUriParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

internal class JGORootSceneRenderer(
    private val logger: Logger3,
    private val boxRuntime: BoxRuntime,
    private val executor: TaskExecutor,
    private val sceneStack: JGOSceneStackHandler,
    internal val monitor: SceneExpirationMonitor,
    private val variableMonitor: JGOVariableMonitor,
    private val reports: ReportLogger,
    private val assetLoader: AssetLoader,
    internal val loading: OverlayManager,
    private val brightness: ActiveBoxTracker,
    private val tray: TraySceneController,
    private val sceneRoot: SceneRoot,
    private val sceneRepository: JGOSceneRepository,
    internal val backgroundImageDownloader: ImageDownloader,
    private val sceneState: JGOLaunchUriSource,
    private val contentSettings: ContentSettings,
    private val propertyManager: JGOPropertyManager,
    private val scenePrefetchQueue: JGOScenePrefetchQueue,
    private val rootLayoutSpec: SystemBarController,
    private val sceneDownloader: JGOSceneDownloader,
) {
    suspend fun renderRootScene(
        to: NavStackEntry,
        transition: JGOTransition?,
        button: Box?,
        cause: JGOCauseType,
    ): Scene? {
        // Runs concurrently with the render on the background scope. The overlay only appears if
        // rendering is still going after 500 ms, and the cancel in finally stops it otherwise.
        val slowLoadIndicator = executor.backgroundScope.launch {
            renderLoadingIndicator()
        }

        try {
            // On failure the error is logged and null is returned. The finally block still cancels
            // the indicator and dismisses the overlay.
            val template = getReadyTemplate(to.templateId).getOrElse { error ->
                logger.error(tag = "JGORootSceneRenderer", cause = error) {
                    "Cannot render scene with template id [${to.templateId}] " +
                        "and content id [${to.contentId}]"
                }
                return null
            }

            // Expiration tracking is cancelled and background image downloads are paused before
            // the old root is destroyed in the tray.
            monitor.cancelExpirationMonitor()
            backgroundImageDownloader.pause()

            tray.destroyRootScene()

            // The top stack item describes the scene being left. Report params hold, for example,
            // button as "specName:id", how as the cause's wire name, and from and to. A null
            // description becomes "" in the params but prints as "null" in the message text.
            sceneStack.getTopSceneStackItem().let {
                val params = HashMap<String, String>()
                if (button != null) {
                    params["button"] = "${button.layout.spec.name}:${button.id}"
                }
                params["how"] = CauseTypeMapper.toWireName(cause)
                if (it != null) {
                    params["from"] = it.describe() ?: ""
                }
                params["to"] = to.sceneKey ?: ""
                reports.report(
                    JGOReportEventType.SCENE_CHANGE,
                    "from (${it?.describe()}) to (${to.sceneKey})",
                    params,
                )
            }

            // Despite its name, executeInBackground runs on the main context here, since it
            // changes the root scene and attaches views.
            return withContext(executor.threads.mainContext()) {
                executeInBackground(
                    to = to,
                    transition = transition,
                    template = template,
                )
            }
        } finally {
            slowLoadIndicator.cancel("Finished rendering")
            // A failed load dismisses the indicator as well (only success dismisses it otherwise),
            // so it never stays over the scene taking every touch.
            loading.dismiss()
        }
    }

    internal suspend fun executeInBackground(
        to: NavStackEntry,
        transition: JGOTransition?,
        template: SceneTemplate,
    ): Scene {
        val tid = to.templateId
        // This is computed before changeRootScene replaces the root, so it compares against the
        // outgoing scene. With no current root it counts as changed.
        val templateChanged = sceneRoot.rootScene?.templateId != tid
        // Saved instance state is only used when the entry is a JGOSceneStackItem; any other entry
        // starts with an empty map.
        val nextScene = Scene(
            sceneTemplate = template,
            templateId = template.id,
            contentId = to.contentId,
            boxRuntime = boxRuntime,
            systemBars = rootLayoutSpec,
            sceneState = ((to as? JGOSceneStackItem)?.savedInstanceState as Map<String, Any?>?) ?: emptyMap(),
            launchParams = to.params,
        )

        // The overlay is dismissed once assets have loaded, before the scene is shown. The finally
        // block in renderRootScene dismisses it again.
        assetLoader.load(nextScene)
        loading.dismiss()
        nextScene.detach()
        // The outgoing root is removed from the tracker before it is replaced.
        sceneRoot.rootScene?.let {
            brightness.removeBox(it)
        }
        // The scene must have a root box with a view model; the non-null assertion throws
        // otherwise.
        val si = nextScene.getRequiredRootBox().viewModel!!
        sceneRoot.changeRootScene(
            nextScene,
            RootSceneViewModel(
                nextScene.templateId,
                nextScene.contentId,
                si,
                transition,
                template.orientationLock,
                nextScene.sceneTemplate?.statusBarTheme
                    ?: (contentSettings as PersistentSettings).statusBarTheme
                    ?: propertyManager.activeProperty.statusBarTheme
                    ?: SystemBarTheme.LIGHT,
                nextScene.sceneTemplate?.navigationBarTheme
                    ?: (contentSettings as PersistentSettings).navigationBarTheme
                    ?: propertyManager.activeProperty.navigationBarTheme
                    ?: SystemBarTheme.LIGHT,
                { nextScene.recordLayoutCreated() },
            ),
        )

        nextScene.attach()

        // Pending expirations are cleared only on a template change, so opening new content in the
        // same template keeps them.
        if (templateChanged) {
            monitor.clearPendingExpirations()
        }
        val launch = LaunchUriParams(
            nextScene.templateId,
            nextScene.contentId,
            transition,
            null,
        )
        reports.logLaunch(launch)
        variableMonitor.setContentRead(nextScene.contentId, true)

        // The launch source state is only reconciled while it is unconsumed and its scene is
        // valid.
        if (!sceneState.isConsumed && !sceneState.invalidScene) {
            if (sceneState.launchParams.isNotEmpty()) {
                // Stored launch params are discarded when their sceneId differs from the root
                // template id seen through the launch source.
                val stateTemplateId = JGOSceneId.parse(
                    sceneState.launchParams["sceneId"] as String?,
                )
                val currentTemplateId = sceneState.sceneRoot.rootScene?.templateId
                if (currentTemplateId != stateTemplateId) {
                    sceneState.launchParams.clear()
                }
            }

            with(contentSettings as PersistentSettings) {
                // The remembered last scene is cleared once that exact template and content pair
                // has been shown.
                if (nextScene.templateId == lastTemplateId && nextScene.contentId == lastContentId) {
                    clearLastScene()
                }
            }

            // The prefetch queue's dependencies are switched to those of the scene now shown.
            scenePrefetchQueue.replaceSceneDependencies(nextScene)
        }

        // launch all after render tasks in a background coroutine
        // and render the requested scene at the same time
        executor.launchAfterRender {
            // Queued through the executor to run after render, with this renderer passed in.
            ResumeDownloadsTask(this@JGORootSceneRenderer).run()
        }

        return nextScene
    }

    /**
     * Retrieves a scene template and validates that it's fully ready to render to the user.
     */
    private suspend fun getReadyTemplate(
        templateId: JGOSceneId?,
    ): Result<SceneTemplate> {
        // A null id fails at once without touching the repository.
        if (templateId == null) {
            return Result.failure(NullPointerException("templateId is null"))
        }

        val template = sceneRepository.retrieveSceneTemplate(templateId)

        // A cached template is used only if the downloader reports it ready. Otherwise pending
        // requests are cancelled and the fetch result, success or failure, is returned as is.
        if (template != null && sceneDownloader.isSceneReadyToRender(template)) {
            return Result.success(template)
        }

        sceneDownloader.cancelRequests()
        return sceneDownloader.fetchSceneForRendering(templateId)
    }

    private suspend fun renderLoadingIndicator() {
        // wait 500ms...
        withContext(Dispatchers.Default) {
            // If the job is cancelled during this delay, presentUntilDismissed is never reached,
            // so fast renders never show the overlay.
            delay(500.milliseconds)
        }

        // show the loading indicator
        loading.presentUntilDismissed { "" }
    }

    companion object
}
