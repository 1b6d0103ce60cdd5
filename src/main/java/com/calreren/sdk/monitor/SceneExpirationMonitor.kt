/*
 * Watches the root scene and the current tray scene while the app is in the foreground, and
 * reloads any scene whose template is missing or no longer valid. Lifecycle events start the loop
 * on resume and cancel it on pause, close or home screen. Each pass picks at most one scene,
 * reloads it as a replicator template or as a navigation, tray or include action, then checks
 * again. The two pending sets stop the same missing template, or the same zero ttl scene, from
 * being reloaded on every pass.
 */
package com.calreren.sdk.monitor

import com.calreren.sdk.actiondata.JGOADToggleTray
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.actiondata.NavigationAction
import com.calreren.sdk.actiondata.JGOADReplaceInclude as ReplaceIncludeAction
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOSceneTemplate
import com.calreren.sdk.box.ReplicatorScene
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.SceneRecord
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.LayoutType
import com.calreren.sdk.infra.AppInteractionState
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.infra.SceneRoot
import com.calreren.sdk.network.JGOSceneDownloader
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.ui.TraySceneController
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.Marker
import com.calreren.sdk.util.observeForever

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

import com.calreren.sdk.infra.PushManager
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.android.withLock

internal class SceneExpirationMonitor(
    private val logger: Logger3,
    lifecycleEvents: ObserverHolder,
    private val appInteractionState: AppInteractionState,
    val sceneRoot: SceneRoot,
    val actionQueue: com.calreren.sdk.infra.JGOActionQueue,
    private val tray: TraySceneController,
    private val sceneRepository: JGOSceneRepository,
    private val sceneDownloader: JGOSceneDownloader,
    private val executor: TaskExecutor,
    threads: Marker,
    private val preview: PushManager,
) {
    val pendingSceneIds = mutableSetOf<SceneId>()
    /**
     * Template ids whose missing definition has already started a reload; that scene is skipped
     * until the set is cleared.
     */
    val pendingTemplateKeys = mutableSetOf<SceneId>()

    /**
     * Parent of the monitoring loop; cancelChildren stops the loop but leaves this job active, so
     * the loop can be launched again.
     */
    private val scope = Job()
    /**
     * Makes cancelling the old loop and launching the new one a single step for concurrent
     * restarts.
     */
    private val monitorLock = MutexLock()

    /**
     * The root scene comes first, so when both scenes need a reload the root wins and the tray
     * waits for the next pass.
     */
    private fun getAllScenesToCheckForExpiration(): Sequence<SceneRecord> = sequence {
        sceneRoot.rootScene?.let { yield(it) }
        tray.currentScene?.let { yield(it) }
    }

    /**
     * The foreground check runs once per pass, so a pass that has started finishes its reload even
     * if the app goes to the background meanwhile.
     */
    private suspend fun monitorScenesForExpiration() {
        while (appInteractionState.isInForeground) {
            var sceneToReload: SceneRecord? = null
            for (scene in getAllScenesToCheckForExpiration()) {
                val definition = scene.definition
                when (definition) {
                    null -> {
                        // A false add means the template is already pending, so the loop goes on
                        // to the next scene.
                        if (pendingTemplateKeys.add(scene.templateId)) {
                            logger.v(TAG) { "Template of $scene is missing, reloading it" }
                            sceneToReload = scene
                            break
                        }
                    }
                    else -> {
                        if (preview.enabled) continue // no expiration in preview
                        val state = sceneRepository.checkValidity(definition)
                        if (state == JGOSceneTemplate.Validity.VALID) continue
                        // A zero ttl id already pending is skipped; the add also marks a
                        // first-seen zero ttl id as pending.
                        if (definition.ttl == Duration.ZERO && !pendingSceneIds.add(definition.id)) continue
                        // The root scene is left alone while the tray is visible.
                        // Its id is not kept as pending, so a zero ttl scene reloads once the tray hides.
                        if (scene === sceneRoot.rootScene && tray.visibilityState.value) {
                            pendingSceneIds.remove(definition.id)
                            continue
                        }
                        logger.v(TAG) { "Scene $scene is $state, reloading it" }
                        sceneToReload = scene
                        break
                    }

                }
            }
            val scene = sceneToReload
            if (scene != null) {
                try {
                    if (scene.isChild) {
                        reloadReplicatorTemplateScene(scene)
                    } else {
                        fetchSceneThenScheduleAction(scene)
                    }
                }
                catch (ex: CancellationException) {
                    logger.i(TAG) { "Reloading $scene was cancelled: $ex" }
                    delay(100)
                }
                catch (t: Throwable) {
                    logger.e(TAG, t) { "Reloading $scene failed" }
                    delay(100)
                }
            }
            else {
                // After a reload attempt the next pass follows at once, or after 100 ms on
                // failure; with nothing to reload it waits 5 seconds.
                delay(5000)
            }
        }
    }

    suspend fun reloadExpiredScene(sceneId: SceneId): SceneTemplate? {
        // getOrThrow rethrows a failed download, so the loop logs it and retries after 100 ms.
        return sceneDownloader.fetchSceneWithOptionalDependencies(sceneId).getOrThrow()
    }

    suspend fun reloadReplicatorTemplateScene(sceneRecord: SceneRecord) {
        val templateId = sceneRecord.templateId

        if (SceneTemplate.isTemplate(templateId).not()) {
            return
        }

        val rootBox = sceneRecord.rootBox.content
        val sceneContent = (rootBox as? Box)?.content
        val replicator = sceneContent as? ReplicatorScene ?: return

        // Keys that match NONE skip the refresh and go straight to the rebuild checks below.
        if (!LayoutType.matchesKey(templateId.value, JGONodeAttributeKey.NONE)) {
            val templateInSet = sceneRepository.retrieveSceneTemplate(templateId)

            val cannotMalAa = templateInSet != null && !sceneDownloader.dependencyAnalyzer.isReadyToRender(
                templateInSet,
                emergencyDownloadSet = mutableListOf()
            )

            // A stored template that is ready to render is used as is; a missing one, or one that
            // is not ready, is fetched again, and a failed fetch gives null.
            val template = if (templateInSet == null || cannotMalAa) {
                sceneDownloader.fetchSceneForRendering(templateId).getOrNull()
            } else {
                templateInSet
            }

            // A null or still invalid template triggers a full download; its result is dropped
            // here.
            if (template == null || sceneRepository.checkValidity(template) != JGOSceneTemplate.Validity.VALID) {
                logger.v(TAG) { "Template of $sceneRecord is not valid, reloading it" }
                this.reloadExpiredScene(templateId)
            }
        }

        val root = sceneRoot.rootScene

        // With no root scene, or a detached replicator, there is nothing to rebuild.
        if (root == null || replicator.isDetached) {
            return
        }

        if (appInteractionState.isInForeground && replicator.template != null) {
            replicator.rebuild()
        }
    }

    suspend fun fetchSceneThenScheduleAction(sceneRecord: SceneRecord) {
        val contentId = sceneRecord.contentId

        val template = sceneRecord.templateId

        // A visible tray scene is toggled with its current edge and width; any other scene is
        // navigated to when it is the root, or replaced in its parent node otherwise.
        val action = if (appInteractionState.isInForeground && sceneRecord === tray.currentScene) {
            JGOADToggleTray(
                tray.edge,
                tray.width,
                sceneRecord.templateId,
                contentId
            )
        } else {
            // Without a definition, the parent node's scene id is used; if that is null too, no
            // action is scheduled.
            val sceneId = if (sceneRecord.definition != null) template else sceneRecord.parentNode?.getSceneId()
            val params = sceneId?.let {
                LaunchUriParams(it, contentId, null, null)
            } ?: return

            if (sceneRecord === sceneRoot.rootScene) NavigationAction(JGOCauseType.CT_TTL, params, sceneRecord.rootBox)
            else ReplaceIncludeAction(
                JGOCauseType.CT_TTL,
                params,
                sceneRecord.rootBox,
                sceneRecord.parentNode
            )
        }
        // coroutineScope returns only once every coroutine launched in it has finished, and
        // rethrows their failures to the loop's handlers.
        coroutineScope {
            sceneRecord.fetchAndScheduleAction(this@SceneExpirationMonitor, action)
        }
    }

    fun restartExpirationMonitor() {
        monitorLock.withLock {
            scope.cancelChildren()
            executor.launchInBackground(scope) { monitorScenesForExpiration() }
        }
    }

    fun cancelExpirationMonitor() {
        // The pending sets are kept, so scenes already queued stay skipped after a later restart.
        scope.cancelChildren()
    }

    /** Forgets the scenes and templates already queued for a reload, so they can be queued again. */
    fun clearPendingExpirations() {
        pendingSceneIds.clear()
        pendingTemplateKeys.clear()
    }

    /**
     * Resume restarts the loop, while pause, close and home screen stop it; other events are
     * ignored.
     */
    init {
        lifecycleEvents.observeForever {
            when (it) {
                is JGOLifecycleEvent.OnAppResume -> {
                    restartExpirationMonitor()
                }
                is JGOLifecycleEvent.OnHomeScreen,
                is JGOLifecycleEvent.OnAppClosed,
                JGOLifecycleEvent.OnAppPause,
                -> {
                    cancelExpirationMonitor()
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "JGOSceneExpirationMonitor"
    }
}
