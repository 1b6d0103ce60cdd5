/*
 * Builds, on invoke, an error log line with the network error's cause, printing "null" when there
 * is none.
 */
package com.calreren.sdk.network

internal class ErrorCauseLog(private val error: JGONetworkError) : () -> String {
    override fun invoke(): String = "...error= " + error.cause
}
