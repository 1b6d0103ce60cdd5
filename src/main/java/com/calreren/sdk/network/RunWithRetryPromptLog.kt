/*
 * Supplies a fixed log message naming runWithRetryPrompt.
 */
package com.calreren.sdk.network

internal object RunWithRetryPromptLog : () -> String {
    override fun invoke(): String = "runWithRetryPrompt()"
}
