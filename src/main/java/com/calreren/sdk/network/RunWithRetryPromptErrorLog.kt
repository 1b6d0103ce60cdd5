/*
 * Builds, on invoke, a runWithRetryPrompt log line with the throwable's string form.
 */
package com.calreren.sdk.network

internal class RunWithRetryPromptErrorLog(private val e: Throwable) : () -> String {
    override fun invoke(): String = "runWithRetryPrompt(): $e"
}
