/*
 * Supplies the fixed "Error" log message for the event source.
 */
package com.calreren.sdk.network

internal object JGOOkHttpEventSourceFactoryOnError : () -> String {
    override fun invoke(): String = "Error"
}
