/*
 * Supplies a log message that puts a fixed SUCCESS prefix before the given message.
 */
package com.calreren.sdk.network


internal class ResponseListenerSuccessLog(private val message: String) : () -> String {
    override fun invoke(): String {
        return "fenceTrigger SUCCESS > $message"
    }
}
