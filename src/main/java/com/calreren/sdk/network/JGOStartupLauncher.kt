/*
 * Runs app startup: it fetches a startup model from the network, applies it to settings, server
 * variables, eager file caches, fonts, app theme, locale and pages, and then decides whether to
 * navigate to the start scene. One path runs a full startup behind a retry prompt when there is no
 * saved scene stack. The other path restores the saved stack, prefetches or launches the root
 * scene, and refreshes startup in the background, navigating only if the home or start scene
 * changed. fetchStartup holds a mutex for its whole run, and startupDone completes once
 * launchHomeBlock's block returns.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.PauseJgoAction
import com.calreren.sdk.android.JGOAndroidNetworkConnectivity
import com.calreren.sdk.assets.FontLoader
import com.calreren.sdk.box.ConfigApplier
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.sceneParamsOf
import com.calreren.sdk.infra.BaseLifecycleListener
import com.calreren.sdk.infra.ContextProvider
import com.calreren.sdk.infra.HomeSceneTimeout2
import com.calreren.sdk.infra.JGOActionQueue
import com.calreren.sdk.infra.JGOAppSceneStack
import com.calreren.sdk.infra.ReportedError.Severity
import com.calreren.sdk.infra.JGOSceneStackItem
import com.calreren.sdk.infra.LaunchUriSource
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.infra.SceneRoot
import com.calreren.sdk.monitor.JGOVariableMonitor
import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.persistent.ContentSettings
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.ui.Confirm
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.observeValue
import com.calreren.sdk.network.JGOEagerFileCache.Scope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CancellationException

internal class JGOStartupLauncher(
    private val logger: Logger3,
    private val report: ReportLogger,
    lifecycleEvents: ObserverHolder,
    private val sceneRepository: JGOSceneRepository,
    private val executor: TaskExecutor,
    private val actionQueue: JGOActionQueue,
    private val dialogs: Dialogs,
    internal val contentSettings: ContentSettings,
    private val networkQueue: NetworkQueue,
    settings: PersistentSettings,
    private val variableMonitor: JGOVariableMonitor,
    private val sceneStack: JGOAppSceneStack,
    private val eagerFileCache: JGOEagerFileCache,
    private val variableRepository: VariableRepository,
    private val configApplier: ConfigApplier,
    private val networkConnectivity: NetworkConnectivity,
    private val localeSettings: ContextProvider,
    private val launchUriSource: LaunchUriSource,
    private val homeSceneTimeout: HomeSceneTimeout2,
    private val sceneRoot: SceneRoot,
    private val scenePrefetchQueue: JGOScenePrefetchQueue,
    private val sceneDownloader: JGOSceneDownloader,
    private val fontLoader: FontLoader,
) : BaseLifecycleListener() {
    companion object {
        private const val TAG = "JGOStartupLauncher"
    }

    /**
     * Holds the constructor's PersistentSettings typed as ContentSettings; fetchStartup reads and
     * writes this field, not contentSettings.
     */
    internal val settings: ContentSettings = settings

    /**
     * Parent for the startup coroutines launched below. cancelChildren in the lifecycle callbacks
     * cancels only those children, so the job stays active and later launches still run. As a
     * SupervisorJob, one failing child does not cancel its siblings.
     */
    private val job = SupervisorJob()

    init {
        lifecycleEvents.observeValue(this)
    }

    private val startupMutex = Mutex()
    /**
     * Completed by launchHomeBlock; complete() on an already completed deferred has no effect, so
     * it stays done after the first launch.
     */
    internal val startupDone = CompletableDeferred<Unit>()

    internal suspend fun fetchStartupThenLaunchStartScene() {
        logger.debug(TAG, null) { "fetchStartupThenLaunchStartScene()" }
        val result = runWithRetryPrompt {
            fetchStartup()
        }
        // fetchStartup always returns a non-null StartupResult, so null here means
        // runWithRetryPrompt gave up after the user cancelled.
        if (result != null) {
            launchHomeWithStartScene()
        }
    }

    internal suspend fun fetchStartupThenLaunchStartSceneIfChanged() {
        logger.debug(TAG, null) { "fetchStartupThenLaunchStartSceneIfChanged()" }
        // Has no retry wrapper, so a network error propagates to whatever launched this coroutine.
        val result = fetchStartup()
        if (result.homeSceneChanged || result.startSceneChanged) {
            launchHomeWithStartScene()
        } else {
            logger.debug(TAG, null) { "startup unchanged" }
            report.event(JGOReportEventType.DEBUG_STARTUP, "nothing has changed, move on...")
        }
    }

    internal suspend fun preloadLaunchUriScene(): LaunchUriParams? {
        // Only the scene id is checked; params without a scene are treated the same as no params.
        val params = launchUriSource.peekSceneParams()
        val preloadSceneId = params?.scene
        if (preloadSceneId == null) {
            logger.info(TAG) { "no launch uri scene to preload" }
            return null
        }

        logger.info(TAG) { "preloading launch uri scene $preloadSceneId" }
        val downloadResult = sceneDownloader.fetchSceneWithOptionalDependencies(preloadSceneId)
        // The params are returned only when the scene and its optional dependencies downloaded; on
        // failure the error is logged and the caller sees null.
        if (downloadResult.isSuccess) {
            logger.debug(TAG, null) { "preloaded launch uri scene $preloadSceneId" }
            return params
        } else {
            logger.error(TAG, downloadResult.exceptionOrNull()) { "failed to preload launch uri scene $preloadSceneId" }
            logger.info(TAG) { "no launch uri scene to preload" }
            return null
        }
    }

    /** @return whether the home scene and the start scene changed */
    suspend fun fetchStartup(): StartupResult {
        logger.debug(TAG, null) { "fetchStartup()" }
        // The mutex serializes concurrent startup runs, such as the background refresh and
        // startupAndHandlePreviews. Without it, one run could compare against settings that
        // another run is halfway through overwriting.
        return startupMutex.withLock {
            val startup = try {
                logger.debug(TAG, null) { "requesting startup" }
                networkQueue.fetchStartupModel()
            } catch (e: JGONetworkError) {
                logger.warn(TAG, null) { "startup request failed" }
                // Builds a diagnostic line from the message (or "n/a"), the status code when
                // present, and the connectivity caps. It is then reported and logged, and the
                // original error is rethrown unchanged.
                val errorString = buildString {
                    append("startup error= ")
                    append(e.message ?: "n/a")
                    if (e.statusCode != null) {
                        append(", statusCode= ")
                        append(e.statusCode)
                    }
                    append(", ")
                    append((networkConnectivity as JGOAndroidNetworkConnectivity).caps)
                }
                report.error(JGOReportEventType.DEBUG_STARTUP, errorString)
                logger.warn(TAG, null) { errorString }
                logger.warn(TAG, null) { "startup error: $e" }
                throw e
            }
            logger.verbose(TAG, null) { "startup: $startup" }

            // A response that arrives but has success false or no data is still turned into a
            // JGONetworkError with status 200. This means the retry prompt handles it like any
            // other network failure.
            if (!startup.success || startup.data == null) {
                throw JGONetworkError(
                    RuntimeException("success == false or data == null"),
                    false,
                    200
                )
            } else {
                // Check for appId mismatches
                if (startup.data!!.appId != settings.appId &&
                    !startup.data!!.appId.isNullOrBlank() &&
                    !settings.appId.isNullOrBlank()
                ) {
                    // Cached scenes are cleared only when both the stored and new appId are
                    // non-blank and differ. A first run with no stored appId keeps its scenes, and
                    // a blank appId from the server never triggers a clear.
                    logger.verbose(TAG, null) { "appId changed, clearing scenes" }
                    sceneRepository.clear()
                }
            }

            // Stored even when the new value is null or blank, so a later startup compares against
            // this value.
            settings.appId = startup.data!!.appId

            for ((variableName, elementTypeId) in startup.data!!.variables) {
                // Variables with blank names are skipped; each other variable is registered with
                // the SERVER source and the element type id from the response.
                if (variableName.isNotBlank()) {
                    variableMonitor.register(
                        variableRepository(variableName, JGOVariableSource.SERVER, elementTypeId),
                        null
                    )
                }
            }

            eagerFileCache.cache(Scope.AUDIO, startup.data!!.audio)
            eagerFileCache.cache(Scope.VIDEO, startup.data!!.video)

            // Now we have all the fonts we need to download, check for boxboy system fonts (fontFamily == google)
            // and separate them, adding them to the FontLoader, and asking it to fallback to system
            val fontsToPreDownload = startup.data!!.fonts.filter {
                // Only fonts with absolute http or https URLs are downloaded eagerly; "google"
                // entries and any other scheme are left out here.
                it.url.startsWith("http://") || it.url.startsWith("https://")
            }
            eagerFileCache.cache(
                Scope.FONTS,
                fontsToPreDownload
            )

            val systemFonts = startup.data!!.fonts.mapNotNull { font ->
                when {
                    // A bare "google" URL, in any case, uses the font's own name. The "google:"
                    // prefix instead takes the family from the URL: "google: Roboto" drops the 7
                    // characters of "google:" and trims, giving "Roboto". Fonts matching neither
                    // are dropped from this list.
                    font.url.equals("google", ignoreCase = true) -> font.name
                    font.url.startsWith("google:", ignoreCase = true) -> font.url.substring(7).trim()
                    else -> null
                }
            }

            // The whole list is replaced on each startup, so families missing from the new
            // response are no longer passed to the loader.
            fontLoader.systemGoogleFonts = systemFonts

            startup.data?.appTheme?.let { configApplier.applyApp(jgoObjectConfig = it) }

            localeSettings.update(startup.data!!.localeSettings)

            startup.data?.pages?.let {
                sceneRepository.updatePages(it)
            }

            // Both flags must be computed before the assignments below overwrite the stored ids.
            // For example, a stored rootScene of "a" and a new homeSceneId of "b" gives
            // homeSceneChanged = true, and a change in the content id alone also counts.
            val homeSceneChanged =
                settings.rootScene != startup.data!!.homeSceneId ||
                        settings.rootProperty != startup.data!!.homeContentId
            val startSceneChanged =
                settings.startScene != startup.data!!.startSceneId ||
                        settings.startProperty != startup.data!!.startContentId

            // When both scenes changed, only the home change is reported, because of the else-if.
            if (homeSceneChanged) {
                report.event(
                    JGOReportEventType.DEBUG_STARTUP,
                    "home_scene changed: (${startup.data!!.homeSceneId}," +
                            "${startup.data!!.homeContentId})"
                )
            } else if (startSceneChanged) {
                report.event(
                    JGOReportEventType.DEBUG_STARTUP,
                    "start_scene changed: (${startup.data!!.startSceneId}," +
                            "${startup.data!!.startContentId})"
                )
            }

            settings.rootScene = startup.data!!.homeSceneId
            settings.rootProperty = startup.data!!.homeContentId
            settings.startScene = startup.data!!.startSceneId
            settings.startProperty = startup.data!!.startContentId
            settings.fallbackScene = startup.data!!.fallbackSceneId
            // The timeout is applied only when present and truncated by toInt; otherwise the
            // previous stored timeout stays.
            startup.data?.timeout?.let {
                settings.startUpTimeout = it.toInt()
            }

            val statusBarTheme = startup.data?.statusBarTheme
            // Passed through even when null, unlike the timeout above.
            settings.setStatusBarTheme(statusBarTheme)
            val navBarTheme = startup.data?.navBarTheme
            settings.setNavBarTheme(navBarTheme)

            StartupResult(
                homeSceneChanged = homeSceneChanged,
                startSceneChanged = startSceneChanged
            )
        }
    }

    internal class StartupResult(
        val homeSceneChanged: Boolean,
        val startSceneChanged: Boolean
    )

    suspend fun launchHomeWithStartScene() {
        logger.debug(TAG, null) { "launchHomeWithStartScene()" }
        /**
         * Suspends until the queued action's completion job finishes, not just until it is
         * enqueued.
         */
        actionQueue.enqueue(NavToStartSceneAction(this)).completion.join()
    }

    // Tries the block twice before asking the user whether to try again
    suspend fun <T> runWithRetryPrompt(block: suspend () -> T?): T? {
        logger.debug(TAG, null) { "runWithRetryPrompt()" }
        return try {
            // A failure in the first attempt is only logged; the second attempt's failure is what
            // leads to the prompt.
            block()
        } catch (e: Throwable) {
            logger.debug(TAG, null) { "retrying after error: $e" }
            try {
                block()
            } catch (e: Throwable) {
                // Each failed pair of attempts is reported as fatal before the user is asked.
                logger.report(Severity.FATAL, e)
                try {
                    val wantsToRetry = dialogs.confirm(
                        Confirm(
                            message = when (e) {
                                is JGONetworkError -> e.explanation
                                else -> "Unexpected error, please try again later."
                            },
                            confirmBtn = "Try again",
                            denyBtn = "Cancel",
                            title = "Launch Failed"
                        )
                    )
                    // Declining pauses the app through the action queue and returns null to the
                    // caller.
                    if (!wantsToRetry) {
                        actionQueue.enqueue(PauseJgoAction())
                        null
                    } else {
                        // Retrying recurses, so each round again makes two attempts before
                        // prompting.
                        runWithRetryPrompt(block)
                    }
                } catch (e: CancellationException) {
                    actionQueue.enqueue(PauseJgoAction())
                    null
                }
            }
        }
    }

    fun startupAndHandlePreviews() {
        // Preloading runs before startup so a launch-uri scene is already downloaded when the
        // start scene is chosen. This launch passes no job, unlike the one below.
        executor.launch {
            preloadLaunchUriScene()
            fetchStartupThenLaunchStartScene()
        }
    }

    fun startupAndLaunchRootSceneIfNeeded(): Job {
        // Drop the scenes on top of the stack that are no longer stored locally, always keeping the bottom one
        val stack = sceneStack.stackItems.withIndex().toList()
            .dropLastWhile { (index, item) ->
                index > 0 && item.templateId?.let { sceneRepository.hasScene(it) } != true
            }
            .map { it.value }
        logger.debug(TAG, null) { "startupAndLaunchRootSceneIfNeeded()" }
        // Without a saved stack, the full startup runs with its retry prompt. Otherwise the saved
        // stack is shown first and startup refreshes in the background, navigating only on a
        // change.
        return if (stack.isEmpty()) {
            executor.launch(job) {
                fetchStartupThenLaunchStartScene()
            }
        } else {
            report.setCurrentScene(stack.last())
            launchRootSceneIfNeeded(stack)
            executor.launch(job) {
                fetchStartupThenLaunchStartSceneIfChanged()
            }
        }
    }

    private fun launchRootSceneIfNeeded(stack: List<JGOSceneStackItem>) {
        logger.debug(TAG, null) { "launchRootSceneIfNeeded($stack)" }
        val rootScene = sceneRoot.rootScene
        if (rootScene != null) {
            // When a root scene exists but is not on top of the stack, nothing is launched or
            // prefetched here.
            if (stack.last().matches(sceneParamsOf(rootScene.sceneId, rootScene.propertyId))) {
                logger.info(TAG) { "root scene is on top of the stack" }
                // Prefetching is skipped when a launch uri, a pending launch, or an expired home
                // timeout will lead elsewhere.
                if (!launchUriSource.hasSceneParams && !launchUriSource.hasPendingLaunch &&
                    !homeSceneTimeout.hasTimedOut()
                ) {
                    scenePrefetchQueue.prefetch(rootScene)
                }
            }
        } else if (!homeSceneTimeout.hasTimedOut()) {
            val launchParams = launchUriSource.peekSceneParams()
            // Any launch-uri params are appended on top of the restored stack. The queue is
            // cleared first so earlier queued actions do not run before the root scene launch.
            val scenes = if (launchParams != null) stack + launchParams else stack
            actionQueue.clear()
            actionQueue.enqueue(LaunchRootSceneAction(scenes))
        }
    }

    /**
     * Runs the replacement of the stack by the start scenes; once it returns, startup counts as
     * done.
     */
    internal suspend fun <T> launchHomeBlock(block: suspend () -> T): T {
        // If the block throws, startupDone stays incomplete.
        val result = block()
        startupDone.complete(Unit)
        return result
    }

    override fun onAllViewsStopped() {
        job.cancelChildren(CancellationException("onAllViewsStopped()"))
    }

    override fun onClearAppData() {
        // Same cancellation as onAllViewsStopped; pending startup work is dropped when app data is
        // cleared.
        job.cancelChildren(CancellationException("onAllViewsStopped()"))
    }
}
