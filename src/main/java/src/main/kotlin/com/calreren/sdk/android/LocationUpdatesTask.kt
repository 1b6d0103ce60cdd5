package com.calreren.sdk.android

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a Runnable at once inside the suspendable call and does not use the scope.
 */
private class LocationUpdatesTask(
    private val task: Runnable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        task.run()
    }
}
