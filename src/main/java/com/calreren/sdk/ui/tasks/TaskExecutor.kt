package com.calreren.sdk.ui.tasks

import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.infra.Logger3
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The SDK's task runner: the three scopes of [JGOExecutor] plus the short forms the SDK calls.
 * One instance is shared by the whole app.
 */
public class TaskExecutor(
    threads: CoroutineDispatchers,
    logger: Logger3,
) : JGOExecutor(threads, logger) {
    /**
     * The same dispatchers object as [threads].
     */
    public val dispatchers: CoroutineDispatchers
        get() = threads

    /**
     * The dispatcher of the main (UI) thread.
     */
    public fun main(): CoroutineDispatcher = mainDispatcher

    /**
     * Runs block in the background scope; a Job in context becomes its parent.
     */
    public fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchInBackground(context, block)

    /**
     * Runs block in the given scope.
     */
    public fun launch(
        scope: Scope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchInScope(scope, context, block)

    /**
     * Runs the tasks that follow a render in the background, so the render itself goes on at
     * the same time.
     */
    public fun launchAfterRender(block: suspend CoroutineScope.() -> Unit): Job =
        launchInBackground(EmptyCoroutineContext, block)

    public companion object {
        /**
         * Java form of [launch]: runs block in the executor's background scope.
         */
        @JvmStatic
        public fun launch(executor: TaskExecutor, block: suspend CoroutineScope.() -> Unit): Job =
            executor.launch(EmptyCoroutineContext, block)
    }
}

/**
 * Runs block in the executor's background scope, as [TaskExecutor.launch] does.
 */
public fun launchTask(executor: TaskExecutor, block: suspend CoroutineScope.() -> Unit): Job =
    executor.launch(EmptyCoroutineContext, block)
