/*
 * Downloads files into an on-disk cache kept per scope and reports where a cached file lives. add
 * registers a CompletableDeferred in pendingJobs under the (scope, name) key before deciding
 * anything. It removes that entry once the file is found on disk or the download ends. While a key
 * is pending, localPath hides the file and awaitLocalPath suspends on the deferred first.
 * Downloads run on taskRunner, and their cleanup takes mutex before touching pendingJobs.
 */
package com.calreren.sdk.network

import com.calreren.sdk.property.PropertyCode
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.ui.tasks.TaskExecutor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FileSystemMediaCache(
    val client: FileDownloader,
    val taskRunner: TaskExecutor,
    val logger: Logger3,
    fileSystem: okio.FileSystem,
    homeScreenPath: String?
) : PlatformMediaCache {
    val fileSystem: okio.FileSystem = fileSystem
    /**
     * Holds a key only while its download is in flight, and the deferred is completed whether the
     * download succeeds or throws.
     */
    val pendingJobs = LinkedHashMap<Pair<JGOEagerFileCache.Scope, String>, CompletableDeferred<Unit>>()
    val mutex: Mutex = Mutex()

    val paths = EagerFileCachePaths(taskRunner.dispatchers.ioDispatcher, homeScreenPath, fileSystem)

    // The names the applySetItems and storeFile extensions use for the lock, the pending downloads
    // and the paths
    val tasks: Mutex get() = mutex
    val fetches get() = pendingJobs
    val pathResolver get() = paths

    /**
     * A second add for the same scope and name is ignored while the first is still downloading;
     * once that has finished, a new add checks the disk again.
     */
    fun add(item: StartupCacheItem, scope: JGOEagerFileCache.Scope) {
        val key = Pair(scope, item.name)
        if (pendingJobs.containsKey(key)) {
            logger.d("JGOPlatformMediaCache") { "Duplicate add in eager cache: $item" }
            return
        }

        val job = CompletableDeferred<Unit>()
        pendingJobs[key] = job

        val url = item.url
        val cacheFile = paths.cacheFile(item.name, scope, url)
        // A file already on disk counts as done: the entry is dropped at once, no download starts
        // and any waiter resumes immediately.
        if (fileSystem.exists(cacheFile)) {
            logger.d("JGOPlatformMediaCache") { "Already exists in cache: $item" }
            pendingJobs.remove(key)
            job.complete(Unit)
        } else {
            taskRunner.launch {
                try {
                    client.download(item.url, cacheFile)
                } finally {
                    mutex.withLock { pendingJobs.remove(key) }
                    job.complete(Unit)
                }
            }
        }
    }

    override suspend fun awaitLocalPath(
        name: String,
        scope: JGOEagerFileCache.Scope,
        propertyCode: PropertyCode,
        url: String?
    ): String? {
        val key = Pair(scope, name)
        val pending = mutex.withLock { pendingJobs[key] }
        if (pending == null) {
            return localPath(name, scope, propertyCode, url)
        }
        // After join the key has been removed, so the lookup below reports the file only if the
        // download actually produced it.
        pending.join()
        return localPath(name, scope, propertyCode, url)
    }

    override fun localPath(name: String, scope: JGOEagerFileCache.Scope, propertyCode: PropertyCode, url: String?): String? {
        if (name.isBlank()) {
            return null
        }
        val key = Pair(scope, name)
        // A path is returned only when the file exists and no download for the key is pending, so
        // a file still being written during a download yields null.
        return paths.cacheFile(name, scope, url).takeIf {
            fileSystem.exists(it) && key !in pendingJobs
        }?.let { "file://${fileSystem.canonicalize(it)}" }
    }

    suspend fun resolveItemSuspending(item: String, scope: JGOEagerFileCache.Scope, vin: PropertyCode, urlString: String?) =
        awaitLocalPath(item, scope, vin, urlString)

    fun resolveItem(item: String, scope: JGOEagerFileCache.Scope, vin: PropertyCode, urlString: String?) =
        localPath(item, scope, vin, urlString)

    /**
     * Replaces the scope's files with items in the background: files not listed are deleted,
     * missing ones downloaded.
     */
    fun setItems(scope: JGOEagerFileCache.Scope, items: List<StartupCacheItem>, vin: PropertyCode) {
        taskRunner.launch { applySetItems(items, scope) }
    }

    companion object
}
