/*
 * Provides coroutine scopes bound to the background, main and IO dispatchers. All three share one
 * parent job and one exception handler, which logs uncaught failures as warnings. Callers choose a
 * scope through launchInScope, or use launchInBackground for the common case. Each launch lays the
 * caller's extra context over the chosen scope. The scopes are built lazily on first use.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ReportedError.Severity
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.launch

public open class JGOExecutor(
    public val threads: CoroutineDispatchers,
    private val logger: Logger3,
) {
    /**
     * This is the parent of every scope here, so cancelling it cancels all work launched through
     * this executor. Because it is a plain Job, a failing child also cancels the parent and every
     * sibling.
     */
    internal val job: CompletableJob = Job()
    /**
     * The handler only sees exceptions that reach a root coroutine started with launch. Failures
     * from async or from a nested child are not reported here.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        logger.report(Severity.WARNING, "Uncaught exception running task", ex)
    }

    public val backgroundScope: CoroutineScope by lazy {
        CoroutineScope(
            context = threads.backgroundDispatcher + exceptionHandler + job
        )
    }

    private val foregroundScope: CoroutineScope by lazy {
        CoroutineScope(
            context = threads.mainDispatcher + exceptionHandler + job
        )
    }

    private val ioScope: CoroutineScope by lazy {
        CoroutineScope(
            context = threads.ioDispatcher + exceptionHandler + job
        )
    }

    public val mainDispatcher: HandlerDispatcher
        get() = threads.mainDispatcher

    public fun launchInScope(
        scope: Scope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The when covers all three Scope values without an else, so adding a new value will not
        // compile until it is mapped here.
        val coroutineScope = when (scope) {
            Scope.BACKGROUND -> backgroundScope
            Scope.FOREGROUND -> foregroundScope
            Scope.IO -> ioScope
        }

        // Launch puts the caller's context on top of the scope's context, so a dispatcher passed
        // in overrides the scope's own. Adding the handler last keeps this executor's handler even
        // when the caller supplies another one.
        return coroutineScope.launch(context = context + exceptionHandler) {
            block()
        }
    }

    /**
     * With the default empty context, the block runs on the background dispatcher under the shared
     * job.
     */
    public fun launchInBackground(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return launchInScope(
            scope = Scope.BACKGROUND,
            context = context,
            block = block
        )
    }

    public companion object
}
