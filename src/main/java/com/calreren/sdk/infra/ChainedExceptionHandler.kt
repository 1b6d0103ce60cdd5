package com.calreren.sdk.infra

/**
 * The process-wide uncaught-exception handler set by [AppContainer2]. It hands every uncaught
 * exception on to the handler that was the default before it; with none, nothing more happens.
 */
class ChainedExceptionHandler(
    container: AppContainer2,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        previous?.uncaughtException(thread, throwable)
    }
}
