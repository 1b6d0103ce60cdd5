/*
 * Supplies the fixed log message written when the stream connection opens.
 */
package com.calreren.sdk.network

internal object JGOOkHttpEventSourceFactoryOnOpen : () -> String {
    override fun invoke(): String = "Connection opened"
}
