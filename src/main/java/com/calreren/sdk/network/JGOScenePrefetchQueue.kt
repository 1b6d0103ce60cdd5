/*
 * Prefetches the templates a scene depends on and queues their images. The dependencyTracker Queue
 * searches a scene's templates into a lock-guarded set of unresolved ids, and fetchNextScene
 * drains that set one id at a time, downloading templates with their dependencies and passing
 * image URLs to templateQueue. All work runs under one supervisor job: lifecycle start resumes
 * draining, stop cancels it and empties the set, and each added scene cancels earlier work first.
 */
package com.calreren.sdk.network

import com.calreren.sdk.android.withLock
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.util.observeValue
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import com.calreren.sdk.infra.JGOSceneDownloadSettings
import java.util.concurrent.CancellationException

/**
 * prefetches the scene templates that scenes depend on, along with their images
 */
public class JGOScenePrefetchQueue internal constructor(
    logger: Logger3,
    lifecycleEvents: ObserverHolder,
    internal val sceneRepository: JGOSceneRepository,
    internal val templateFetcher: JGOSceneDownloader,
    internal val templateQueue: ImageDownloader,
    internal val dependencyGraph: JGOSceneDependencyAnalyzer,
    internal val executor: TaskExecutor,
    internal val threads: CoroutineDispatchers,
    internal val prefetchSettings: JGOSceneDownloadSettings,
) {
    /**
     * Parent of every background job here; cancelChildren stops searches and fetches but leaves
     * this job active, so later launches still run.
     */
    @JvmField internal val scope: kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()
    @JvmField internal val dependencyTracker = Queue(this)

    init {
        lifecycleEvents.observeValue {
            when (it) {
                LifecycleEvent.Start -> {
                    executor.launchInBackground(scope) {
                        launch { fetchNextScene() }
                    }
                }
                LifecycleEvent.Stop -> {
                    scope.cancelChildren()

                    // With the set emptied, a later start finds nothing to fetch until a scene is
                    // added again.
                    dependencyTracker.lock.withLock {
                        dependencyTracker.unresolvedTemplates.clear()
                    }

                    templateQueue.stopDownloads()
                }
            }
        }
    }

    fun addSceneDependencies(scene: Scene) {
        // Stops any search or fetch still running for an earlier scene before this scene's search
        // begins.
        scope.cancelChildren(CancellationException(
            "JGOSceneDownloadQueue.stopFetchingScenes() was called"
        ))

        executor.launchInBackground(scope) {
            dependencyTracker.addScenes(scene)
            // The fetch starts once the search above has queued what it found.
            launch { fetchNextScene() }
        }
    }

    /** Queues the templates [scene] depends on, as addSceneDependencies does. */
    fun prefetch(scene: Scene) {
        addSceneDependencies(scene)
    }

    /**
     * Forgets the templates still queued for the previous scene, then queues the dependencies of
     * scene as addSceneDependencies does.
     */
    fun replaceSceneDependencies(scene: Scene) {
        dependencyTracker.lock.withLock {
            dependencyTracker.unresolvedTemplates.clear()
        }
        addSceneDependencies(scene)
    }

    /**
     * downloads the next unresolved template together with its dependencies, queues the images
     * of every downloaded template and then continues with the next unresolved template
     */
    suspend fun fetchNextScene() {
        if (prefetchSettings.disabled) {
            return
        }

        val nextDependency: SceneId? = dependencyTracker.lock.withLock {
            dependencyTracker.unresolvedTemplates.firstOrNull()
        }

        // A null id means the set is empty, which ends the recursion at the bottom of this block.
        nextDependency?.let { dependency ->
            val downloadedTemplates = templateFetcher.fetchSceneAndDependenciesRecursively(dependency)
            // Each fetched id leaves the unresolved set whatever its outcome, but only successful
            // templates get their images queued.
            for ((downloadedTemplateId, downloadedTemplate) in downloadedTemplates) {
                dependencyTracker.lock.withLock {
                    dependencyTracker.unresolvedTemplates.remove(downloadedTemplateId)
                }
                downloadedTemplate.onSuccess { template ->
                    val webImages = templateQueue.requestBuilder
                        .collectImageUrls(template.rootBox)
                    for (uri in webImages) {
                        // When two or more images are already in flight, the URL goes to the
                        // pending list; below that, its download starts at once.
                        if (templateQueue.inFlightLock.withLock { templateQueue.inFlightUrls.count() } >= IMAGE_DOWNLOAD_QUEUE_SIZE) {
                            templateQueue.pendingLock.withLock {
                                templateQueue.pendingUrls.add(uri)
                            }
                        } else {
                            templateQueue.downloadImage(uri)
                        }
                    }
                }
            }

            // Removing the requested id even when the fetch result lacked it makes the set shrink,
            // so the recursive call below cannot keep picking the same id.
            dependencyTracker.lock.withLock {
                dependencyTracker.unresolvedTemplates.remove(dependency)
            }

            fetchNextScene()
        }
    }

    companion object {
        private const val IMAGE_DOWNLOAD_QUEUE_SIZE = 2
    }
}
