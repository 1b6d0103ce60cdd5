/*
 * Builds a coroutine scope on the executor's background dispatcher, sharing the executor's job and
 * exception handler, so cancelling that job also cancels this scope.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.android.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

private class BackgroundScopeInit(
    private val taskExecutor: JGOExecutor
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(
            context = (taskExecutor.threads as CoroutineDispatchers).backgroundDispatcher +
                taskExecutor.job +
                taskExecutor.exceptionHandler,
        )
    }
}
