package com.calreren.sdk.network

import ua.ValueProvider

/**
 * Builds the failure log line by prefixing the message with "fenceTrigger FAILED > ".
 */
internal class ResponseListenerErrorLog(private val message: String) : ValueProvider<String> {
    override fun invoke(): String {
        return "fenceTrigger FAILED > $message"
    }
}
