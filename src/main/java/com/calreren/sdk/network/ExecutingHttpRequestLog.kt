/*
 * Supplies a fixed log message marking the HTTP request step of fetchStartup.
 */
package com.calreren.sdk.network

internal object ExecutingHttpRequestLog : () -> String {
    override fun invoke(): String = "fetchStartup(): Executing HTTP request"
}
