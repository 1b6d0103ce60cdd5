/*
 * Builds a Dispatchers.IO coroutine scope on the executor's job and exception handler. The result
 * of the cast is discarded: it only throws a ClassCastException when threads has some other type.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.android.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

private class IoScopeInit(
    private val taskExecutor: JGOExecutor
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // The executor's threads must be the Android dispatchers
        taskExecutor.threads as CoroutineDispatchers
        return CoroutineScope(
            context = Dispatchers.IO +
                taskExecutor.job +
                taskExecutor.exceptionHandler,
        )
    }
}
