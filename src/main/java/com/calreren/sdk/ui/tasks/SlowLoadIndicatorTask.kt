/*
 * Shows the loading indicator only if loading lasts more than one second, and keeps it until the
 * given scope stops being active.
 */
package com.calreren.sdk.ui.tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

private class SlowLoadIndicatorTask(
    private val renderer: JGORootSceneRenderer
) {
    suspend fun run(scope: CoroutineScope) {
        // If the task is cancelled during this delay, show() never runs, so fast loads display
        // nothing.
        delay(1000)
        val subscription = renderer.loading.show()
        // The finally block cancels the subscription even when this coroutine is cancelled while
        // yielding.
        try {
            while (scope.isActive) {
                yield()
            }
        } finally {
            subscription.cancel()
        }
    }
}
