/*
 * Supplies the fixed log message for a 204 reply that ends the stream.
 */
package com.calreren.sdk.network

internal object JGOOkHttpEventSourceFactoryHttp204 : () -> String {
    override fun invoke(): String = "HTTP 204 No Content, shutting down"
}
