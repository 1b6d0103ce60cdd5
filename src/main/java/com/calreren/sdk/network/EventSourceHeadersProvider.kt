/*
 * Builds event-stream headers through the location reporter, with no API key and no optional
 * headers.
 */
package com.calreren.sdk.network

internal class EventSourceHeadersProvider(private val networkQueue: NetworkQueue) : () -> Map<String, String>? {
    override fun invoke() = networkQueue.locationReporter.buildHeaders(null, null)
}
