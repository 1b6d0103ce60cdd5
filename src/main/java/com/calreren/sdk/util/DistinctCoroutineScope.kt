/*
 * Deduplicates async work by key. The first call for a key starts startFetch in the wrapped scope
 * and caches the Deferred. Later calls with that key get the same Deferred, even after it
 * completes, because nothing here removes entries.
 */
package com.calreren.sdk.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A coroutine context that guarantees only one coroutine per given key will be invoked
 */
class DistinctCoroutineScope(
    private val scope: CoroutineScope
) {
    internal val cache = mutableMapOf<Any?, Deferred<*>>()
    internal val mutex = Mutex()

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getOrStartAsync(startFetch: suspend () -> T?, key: Any): Deferred<T?> =
        mutex.withLock {
            cache.getOrPut(key) {
                scope.async {
                    startFetch()
                }
            } as Deferred<T?>
        }
}
