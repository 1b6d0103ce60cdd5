package com.calreren.sdk.network

import com.calreren.sdk.android.withLock
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.box.UrlFactory
import com.calreren.sdk.box.Scene
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.infra.SceneLifecycleMonitor
import com.calreren.sdk.monitor.JGOVariableMonitor
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.util.ObserverCallback
import com.calreren.sdk.util.observe
import com.calreren.sdk.util.observeValue
import com.calreren.sdk.util.observeCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * responsible for finding and consuming event endpoints that the app is currently using
 * setting variables as needed
 */
internal class JGOEventSourceMonitor(
    @JvmField internal val executor: TaskExecutor,
    private val networkQueue: NetworkQueue,
    @JvmField internal val logger: Logger3,
    internal val json: JsonParser,
    internal val variableMonitor: JGOVariableMonitor,
    lifecycleEvents: ObserverHolder,
    threads: CoroutineDispatchers,
    private val urlFactory: UrlFactory,
    sceneLifecycleMonitor: SceneLifecycleMonitor,
) : EventSourceMonitor {
    /**
     * Built on the app's shared observer bundle: scene lifecycle events published on its
     * [ObserverBundle.observers] list reach the monitor.
     */
    constructor(
        executor: TaskExecutor,
        networkQueue: NetworkQueue,
        logger: Logger3,
        json: JsonParser,
        variableMonitor: JGOVariableMonitor,
        lifecycleEvents: ObserverHolder,
        threads: CoroutineDispatchers,
        urlFactory: UrlFactory,
        sceneObservers: com.calreren.sdk.infra.ObserverBundle,
    ) : this(
        executor, networkQueue, logger, json, variableMonitor, lifecycleEvents, threads, urlFactory,
        SceneLifecycleMonitor().also { monitor ->
            sceneObservers.observers.observeCallback { event -> monitor.childObservers.observers.publish(event) }
        },
    )

    @JvmField internal val scope: CompletableJob = SupervisorJob()

    /**
     * Map Keys: url
     * Map Values: set of active scenes
     */
    @JvmField internal val scenesByUrl = mutableMapOf<String, MutableSet<Scene>>()
    /**
     * Guards scenesByUrl, which is written from add and read on Start.
     */
    @JvmField internal val scenesLock = MutexLock()

    private val urlVariables = mutableMapOf<String, Any?>()
    private val urlVariablesLock = MutexLock()

    /**
     * Map Keys: url with an open collection
     * Map Values: token of the collection that owns the entry
     */
    private val observedUrls = mutableMapOf<String, Any>()
    private val observedUrlsLock = MutexLock()

    init {
        lifecycleEvents.observeValue { event ->
            when (event) {
                LifecycleEvent.Start -> {
                    // The keys are copied under the lock, so streams are started without holding
                    // it.
                    val urls = scenesLock.withLock { scenesByUrl.keys.toList() }
                    // Stop cancels the streams but keeps scenesByUrl, so every url known before is
                    // reconnected here.
                    urls.forEach { url -> startObservingIfNeeded(url) }
                }
                LifecycleEvent.Stop -> {
                    scope.cancelChildren()
                    observedUrlsLock.withLock { observedUrls.clear() }
                }
            }
        }

        // starts observing the event sources of newly created scenes
        sceneLifecycleMonitor.childObservers.observe(
            callback = ObserverCallback<SceneLifecycleEvent> { event ->
                when (event) {
                    is SceneLifecycleEvent.Created -> {
                        // deep = true also visits nested views, so event sources inside child
                        // boxes are found.
                        event.scene.root.onEachAll(deep = true) { view ->
                            if (view.box is BaseEventSourceBox) {
                                view.boxRuntime<SSAEventSourceBox>()
                                    ?.dataSource
                                    ?.let { url ->
                                        add(event.scene, url)
                                    }
                            }
                        }
                    }
                    else -> {
                        // we don't care about this event
                    }
                }
            }
        )
    }

    /** Registers [url] for [scene], as [add] does. */
    override fun addScene(scene: Scene, url: String) = add(scene, url)

    /**
     * notifies the monitor that the scene should start listening to an event endpoint's variables;
     * all scenes using the same endpoint share one entry per url
     */
    fun add(scene: Scene, relativeOrAbsoluteUrl: String) {
        // Absolute URLs are used unchanged. "/events" becomes baseUrl() + "/events", and any other
        // form goes through resolve.
        val absoluteUrl = if (relativeOrAbsoluteUrl.startsWith("http://") ||
            relativeOrAbsoluteUrl.startsWith("https://")) {
            relativeOrAbsoluteUrl
        } else if (relativeOrAbsoluteUrl.startsWith("/")) {
            // paths starting with a slash are appended to the base url
            urlFactory.settings.load()
            urlFactory.baseUrl() + relativeOrAbsoluteUrl
        } else {
            urlFactory.resolve(relativeOrAbsoluteUrl)
        }

        logger.log("JGOEventSourceMonitor") {
            "Adding $scene for $absoluteUrl"
        }

        scenesLock.withLock {
            // The set keeps one entry per scene, so adding the same scene for the same url twice
            // stores it once.
            scenesByUrl.getOrPut(absoluteUrl, { mutableSetOf() }).add(scene)
        }

        startObservingIfNeeded(absoluteUrl)
    }

    fun startObservingIfNeeded(url: String) {
        val token = Any()
        val alreadyObserved = observedUrlsLock.withLock {
            if (observedUrls.containsKey(url)) {
                true
            } else {
                observedUrls[url] = token
                false
            }
        }
        if (alreadyObserved) return
        // Collections run in scope, so a Stop event cancels every open stream together.
        executor.launchInBackground(scope) {
            try {
                networkQueue.eventSource(url).collect(EventSourceCollector(this@JGOEventSourceMonitor, url))
            } finally {
                observedUrlsLock.withLock {
                    if (observedUrls[url] === token) observedUrls.remove(url)
                }
            }
        }
    }

    /**
     * Cancels the streams when the views stop, told apart from other cancellations by its type.
     */
    class TemporaryCancellationException(message: String) : CancellationException(message)

    companion object
}
