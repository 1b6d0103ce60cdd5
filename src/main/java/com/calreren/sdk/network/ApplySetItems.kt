package com.calreren.sdk.network

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * An empty list deletes every file in the scope directory.
 */
internal suspend fun FileSystemMediaCache.applySetItems(items: List<StartupCacheItem>, scope: JGOEagerFileCache.Scope) {
    // The lock is held across pruning and re-adding, so fetches cannot change midway.
    tasks.withLock {
        withContext(pathResolver.coroutineContext) {
            val fileSystem = pathResolver.fileSystem
            // canonical paths of the requested items that already exist on disk
            val canonical = items
                .mapNotNull { item ->
                    val file = pathResolver.cacheFile(
                        item.name,
                        scope,
                        item.url,
                    ).takeIf(fileSystem::exists)
                    // Both sides are canonicalized so differing path forms still compare equal.
                    file?.let(fileSystem::canonicalize)
                }.toSet()
            // now delete any files which are extra
            fileSystem.list(pathResolver.scopeDirectory(scope))
                .filter { fileSystem.canonicalize(it) !in canonical }
                .forEach { path -> fileSystem.delete(path) }
        }
        // now populate the individual files where needed
        items.forEach { add(item = it, scope = scope) }
    }
}
