/*
 * Builds request headers on each call by asking the queue's location reporter to combine the API
 * key with the optional headers.
 */
package com.calreren.sdk.network

internal class CalrerenHeadersProvider(
    private val networkQueue: NetworkQueue,
    private val optionalHeaders: Map<String, String>?,
    private val apiKey: String?,
) : () -> Map<String, String>? {
    override fun invoke() = networkQueue.locationReporter.buildHeaders(apiKey, optionalHeaders)
}
