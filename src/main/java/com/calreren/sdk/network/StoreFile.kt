/*
 * Downloads one cache item and streams it into a new file on the path resolver's coroutine
 * context, deleting the partial file if writing fails. Errors are logged rather than thrown, so
 * the fetches entry is removed and result is completed after either success or failure.
 */
package com.calreren.sdk.network

import io.ktor.http.ContentType
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.Path
import okio.buffer

internal suspend fun FileSystemMediaCache.storeFile(
    item: StartupCacheItem,
    scope: JGOEagerFileCache.Scope,
    file: Path,
    result: CompletableDeferred<Unit>,
    key: Pair<JGOEagerFileCache.Scope, String>,
) {
    try {
        logger.debug("JGOPlatformMediaCache") { "Requesting \"${item.name}\" from ${item.url}" }

        // The when has no else branch, so a new scope needs its own accepted type here before this
        // compiles.
        val acceptedContentType = when (scope) {
            JGOEagerFileCache.Scope.VIDEO -> ContentType.Video.Any
            JGOEagerFileCache.Scope.AUDIO -> ContentType.Audio.Any
            JGOEagerFileCache.Scope.FONTS -> ContentType("font", "*")
        }

        val channel = client.download(
            item.url,
            checkContentType = false,
            accept = listOf(acceptedContentType, ContentType.Any)
        )

        withContext(pathResolver.coroutineContext) {
            // With mustCreate set, this throws if the file already exists, and the outer catch
            // logs that error.
            val sink = pathResolver.fileSystem.sink(file, mustCreate = true)
            try {
            sink.buffer().use { sink ->
                while (!channel.isClosedForRead) {
                    // Each pass reads up to 4096 bytes, and the inner loop writes all of them
                    // before the next read.
                    val buffer = channel.readRemaining(4096)
                    while (!buffer.isEmpty) {
                        sink.write(buffer.readBytes())
                    }
                }
            }
            } catch (e: Throwable) {
                // A partially written file is removed so a later attempt can create it again.
                runCatching { pathResolver.fileSystem.delete(file) }
                throw e
            }
        }

        logger.log("JGOPlatformMediaCache") {
            "File \"${item.name}\" saved to ${fileSystem.canonicalize(file)}"
        }
    } catch (e: Throwable) {
        logger.log("JGOPlatformMediaCache") { "Error fetching/storing file \"${item.name}\" (${item.url}): $e" }
    }

    // The key is removed under the lock before result completes, so it is no longer in fetches
    // when waiters resume.
    tasks.withLock { fetches.remove(key) }
    result.complete(Unit)
}
