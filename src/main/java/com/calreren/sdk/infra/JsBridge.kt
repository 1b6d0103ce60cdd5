package com.calreren.sdk.infra

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.JGOStartupLauncher
import com.calreren.sdk.property.JGOProperty
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.box.GlobalBox
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.network.FencesDownloader
import com.calreren.sdk.network.NetworkQueue
import com.calreren.sdk.network.LifecycleEvent
import com.calreren.sdk.monitor.JGOLifecycleEvent
import com.calreren.sdk.persistent.FenceLoader
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.report.JGOReportUploader
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.OverlayManager
import com.calreren.sdk.ui.TraySceneController
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.observeValue

/**
 * Switches the app between its properties: the new property becomes the active one and the app
 * starts over under it (startup fetched again, home scene and then the given scene launched).
 * It also hands the activity's lifecycle to the app's services: each step is published to
 * [observers] as a lifecycle event, which [AppInteractionState] and the other listeners receive.
 */
class JsBridge internal constructor(
    private val propertyManager: JGOPropertyManager,
    private val launchUriSource: LaunchUriSource,
    private val startupLauncher: JGOStartupLauncher,
    private val observers: ObserverHolder,
    interactionState: AppInteractionState,
    sceneRoot: SceneRoot,
    /** The stored scene definitions, which a configuration change invalidates. */
    @JvmField val sceneRepository: JGOSceneRepository,
) {
    /** The root scene on screen. */
    @JvmField
    val sceneHolder: SceneHolder = sceneRoot.holder

    /** The bridge as the composition root builds it; the services not named above are not used here. */
    internal constructor(
        app: AppContext,
        settingsSource: AppSettingsSource,
        observers: ObserverHolder,
        reportLogger: ReportLogger,
        reportUploader: JGOReportUploader,
        logger: Logger3,
        propertyManager: JGOPropertyManager,
        startupLauncher: JGOStartupLauncher,
        interactionState: AppInteractionState,
        variables: VariableRepository,
        fenceLoader: FenceLoader,
        settings: PersistentSettings,
        overlayManager: OverlayManager,
        launchUriSource: LaunchUriSource,
        sceneRoot: SceneRoot,
        trayScene: TraySceneController,
        sceneRepository: JGOSceneRepository,
        networkQueue: NetworkQueue,
        executor: TaskExecutor,
        globalBox: GlobalBox,
        fencesDownloader: FencesDownloader,
        sessionTracker: SessionTracker,
        timeSource: TimeSource,
        pushManager: PushManager,
    ) : this(propertyManager, launchUriSource, startupLauncher, observers, interactionState, sceneRoot, sceneRepository)

    init {
        observers.observeValue(interactionState)
    }

    private fun publish(eventType: Int) {
        observers.observers.publish(AppCycleDispatcher(eventType))
    }

    /** Set when the app-started event has gone out, at the first start of the views. */
    private var appStarted = false

    /** An activity was created for the app: its views are created. */
    fun refresh() = publish(3)

    /**
     * The views start: the network services resume their work, and the startup runs again when
     * the stacked scenes are no longer stored.
     */
    fun onStart() {
        if (!appStarted) {
            appStarted = true
            publish(1)
        }
        publish(7)
        observers.observers.publish(LifecycleEvent.Start)
        startupLauncher.startupAndLaunchRootSceneIfNeeded()
    }

    fun onResume() {
        publish(6)
        // The views are resumed and show the content again.
        publish(9)
        observers.observers.publish(JGOLifecycleEvent.OnAppResume)
    }

    fun onPause() {
        publish(5)
        observers.observers.publish(JGOLifecycleEvent.OnAppPause)
    }

    /** The app has one activity, so when it stops all of the app's views have stopped. */
    fun onStop() {
        publish(8)
        publish(2)
        observers.observers.publish(LifecycleEvent.Stop)
    }

    fun onDestroy() = publish(4)

    /**
     * A link the running app receives: as at a cold start, the startup runs again and the home
     * scene is launched with the link's scene on top of it.
     */
    fun openLaunchUri() = startupLauncher.startupAndHandlePreviews()

    /**
     * Navigation to [destSceneId] under [property]: when [property] is not the active one, the app
     * switches to it and opens the destination there, and true is returned; otherwise false, and
     * the caller navigates as usual.
     */
    suspend fun handleProperty(property: JGOProperty, destSceneId: SceneId, destContentId: ContentId?): Boolean {
        if (property.propertyCode == propertyManager.activePropertyCode) return false
        update(property, destSceneId, destContentId)
        return true
    }

    /**
     * Makes [property] the active one and starts the app over under it, opening [sceneId] (with
     * [contentId]) on top of the home scene when given.
     */
    suspend fun update(property: JGOProperty, sceneId: SceneId?, contentId: ContentId?) {
        synchronized(launchUriSource) {
            launchUriSource.launchParams.clear()
            if (sceneId != null) {
                launchUriSource.launchParams["sceneId"] = sceneId.value
                if (contentId != null) launchUriSource.launchParams["contentId"] = contentId.value
            }
            launchUriSource.isConsumed = false
            launchUriSource.invalidScene = false
        }
        propertyManager.setActiveProperty(property)
        // Started, not awaited: the start scene is itself an action, run after this one.
        startupLauncher.startupAndHandlePreviews()
    }
}
