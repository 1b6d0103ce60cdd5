package com.calreren.sdk.infra

import android.util.Log
import com.calreren.sdk.infra.ReportedError.Severity
import com.calreren.sdk.util.Observer

/**
 * The SDK's logger. Messages are built lazily: a message function runs only when the line is
 * written, and its result is written with toString(). Errors passed to report go to the crash
 * reporter as a [ReportedError]; [observer] receives navigation breadcrumbs.
 */
open class Logger3 @JvmOverloads constructor(
    @JvmField val crashReporter: Observer? = null,
    @JvmField val observer: Observer? = null,
) {
    open fun log(priority: Int, tag: String, cause: Throwable?, message: () -> Any?) {
        val text = message().toString()
        Log.println(priority, tag, if (cause == null) text else text + "\n" + Log.getStackTraceString(cause))
    }

    fun verbose(tag: String, cause: Throwable? = null, message: () -> Any?) = log(Log.VERBOSE, tag, cause, message)

    fun debug(tag: String, cause: Throwable? = null, message: () -> Any?) = log(Log.DEBUG, tag, cause, message)

    fun info(tag: String, cause: Throwable? = null, message: () -> Any?) = log(Log.INFO, tag, cause, message)

    fun warn(tag: String, cause: Throwable? = null, message: () -> Any?) = log(Log.WARN, tag, cause, message)

    fun error(tag: String, cause: Throwable? = null, message: () -> Any?) = log(Log.ERROR, tag, cause, message)

    /** A debug line; the plain form of the logger. */
    fun log(tag: String, cause: Throwable? = null, message: () -> Any?) = debug(tag, cause, message)

    fun v(tag: String, cause: Throwable? = null, message: () -> Any?) = verbose(tag, cause, message)

    fun d(tag: String, cause: Throwable? = null, message: () -> Any?) = debug(tag, cause, message)

    fun i(tag: String, cause: Throwable? = null, message: () -> Any?) = info(tag, cause, message)

    fun w(tag: String, cause: Throwable? = null, message: () -> Any?) = warn(tag, cause, message)

    fun e(tag: String, cause: Throwable? = null, message: () -> Any?) = error(tag, cause, message)

    /** Logs the error and hands it to the crash reporter, if there is one. */
    open fun report(severity: Severity, throwable: Throwable) {
        error("JGOLogger", throwable) { "Reported $severity error" }
        crashReporter?.observe(ReportedError(severity, throwable))
    }

    /** Reports the error with a message that is logged with it. */
    fun report(severity: Severity, message: String, throwable: Throwable) {
        error("JGOLogger", throwable) { message }
        crashReporter?.observe(ReportedError(severity, throwable))
    }

    fun reportError(severity: Severity, throwable: Throwable) = report(severity, throwable)

    /** Reports an error that was caught and handled. */
    fun logError(throwable: Throwable) = report(Severity.ERROR, throwable)

    fun log(throwable: Throwable) = report(Severity.ERROR, throwable)

    fun logException(throwable: Throwable) = report(Severity.ERROR, throwable)

    fun reportException(throwable: Throwable) = report(Severity.ERROR, throwable)

    companion object {
        /** A debug line through a logger that may be absent; without a logger nothing is written. */
        @JvmStatic
        fun d(logger: Logger3?, tag: String, message: () -> Any?) {
            logger?.debug(tag, null, message)
        }

        @JvmStatic
        fun debug(logger: Logger3?, tag: String, message: () -> Any?) = d(logger, tag, message)

        @JvmStatic
        fun debugMessage(logger: Logger3?, tag: String, message: () -> Any?) = d(logger, tag, message)

        @JvmStatic
        fun logDebug(logger: Logger3?, tag: String, message: () -> Any?) = d(logger, tag, message)

        @JvmStatic
        fun log(logger: Logger3?, tag: String, message: () -> Any?) = d(logger, tag, message)

        @JvmStatic
        fun logError(logger: Logger3?, throwable: Throwable) {
            logger?.logError(throwable)
        }
    }
}
