package com.calreren.sdk.network

import ua.ValueProvider

/**
 * Builds the success log line by prefixing the message with "fenceTrigger SUCCESS > ".
 */
internal class ResponseListenerSuccessLog(private val message: String) : ValueProvider<String> {
    override fun invoke(): String {
        return "fenceTrigger SUCCESS > $message"
    }
}
