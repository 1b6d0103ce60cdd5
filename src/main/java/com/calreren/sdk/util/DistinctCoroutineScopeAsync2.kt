/*
 * Runs the factory, then removes the key from the cache under the mutex; if the factory throws,
 * the key stays cached.
 */
package com.calreren.sdk.util

import kotlinx.coroutines.sync.withLock

internal suspend fun <T> DistinctCoroutineScopeAsyncAddTask1Run1(
    distinctScope: DistinctCoroutineScope,
    key: Any,
    factory: suspend () -> T,
): T {
    val result: T = factory()
    distinctScope.mutex.withLock { distinctScope.cache.remove(key) }
    return result
}
