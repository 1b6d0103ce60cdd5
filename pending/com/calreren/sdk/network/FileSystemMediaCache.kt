package com.calreren.sdk.network

import app.PropertyCode
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.ui.tasks.TaskExecutor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Downloads startup items to files keyed by scope and name, and tracks downloads in flight so
 * readers can wait for them.
 */
internal class FileSystemMediaCache(
    val client: FileDownloader,
    val taskRunner: TaskExecutor,
    val logger: Logger3,
    fileSystem: mb.w_2,
    homeScreenPath: String?
) : PlatformMediaCache {
    val fileSystem: mb.p_2 = fileSystem
    val pendingJobs = LinkedHashMap<Pair<JGOEagerFileCache.Scope, String>, CompletableDeferred<Unit>>()
    val mutex: Mutex = Mutex()

    val paths = EagerFileCachePaths(taskRunner.dispatchers.io, homeScreenPath, fileSystem)

    fun add(item: StartupCacheItem, scope: JGOEagerFileCache.Scope) {
        val key = Pair(scope, item.name)
        // A second add for the same scope and name while one is pending is ignored, even if the
        // url differs.
        if (pendingJobs.containsKey(key)) {
            logger.d("JGOPlatformMediaCache") { "Duplicate add in eager cache: $item" }
            return
        }

        val job = CompletableDeferred<Unit>()
        pendingJobs[key] = job

        val url = item.url
        val cacheFile = paths.cacheFile(item.name, scope, url)
        // If the file is already on disk, no download starts and the entry is dropped.
        if (fileSystem.h(cacheFile)) {
            logger.d("JGOPlatformMediaCache") { "Already exists in cache: $item" }
            pendingJobs.remove(key)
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
        pending.join()
        return localPath(name, scope, propertyCode, url)
    }

    override fun localPath(name: String, scope: JGOEagerFileCache.Scope, propertyCode: PropertyCode, url: String?): String? {
        if (name.isBlank()) {
            return null
        }
        val key = Pair(scope, name)
        return paths.cacheFile(name, scope, url).takeIf {
            // Returns null while a download is still pending, so a file that is still being
            // written is not handed out.
            fileSystem.h(it) && key !in pendingJobs
        }?.let { "file://${fileSystem.c(it)}" }
    }

    companion object
}
