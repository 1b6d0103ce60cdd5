/*
 * Builds a main-dispatcher coroutine scope that shares the executor's job and exception handler,
 * so it is cancelled along with that job.
 */
package com.calreren.sdk.ui.tasks

import kotlinx.coroutines.CoroutineScope

private class ForegroundScopeInit(
    private val taskExecutor: JGOExecutor
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(
            context = taskExecutor.mainDispatcher +
                taskExecutor.job +
                taskExecutor.exceptionHandler,
        )
    }
}
