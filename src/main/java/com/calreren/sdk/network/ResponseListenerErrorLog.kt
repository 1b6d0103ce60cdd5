/*
 * Supplies a log message that puts a fixed FAILED prefix before the given message.
 */
package com.calreren.sdk.network


internal class ResponseListenerErrorLog(private val message: String) : () -> String {
    override fun invoke(): String {
        return "fenceTrigger FAILED > $message"
    }
}
