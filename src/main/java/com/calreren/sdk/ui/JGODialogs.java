/*
 * Runs dialog work on the main dispatcher and holds the deferred that receives the view's
 * listener.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.ui.tasks.TaskExecutor;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public class JGODialogs {
    public final TaskExecutor taskRunner;
    // Completed with the view's listener once the app view attaches.
    public volatile CompletableDeferred currentJob;

    public JGODialogs(TaskExecutor taskRunner) {
        this.taskRunner = taskRunner;
        // Starts incomplete and with no parent job.
        currentJob = CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    /**
     * Switches to the task runner's main dispatcher and runs a DialogAwaitBlock there, passing it
     * both the listener and this instance.
     */
    public final Object await(UiEffect listener, Continuation continuation) {
        return BuildersKt.withContext(taskRunner.getMainDispatcher(), new DialogAwaitBlock(listener, this),
                continuation);
    }
}
