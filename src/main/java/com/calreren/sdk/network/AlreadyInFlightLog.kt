/*
 * Builds, only when invoked, the log message for a request skipped because the file is already
 * being fetched.
 */
package com.calreren.sdk.network

internal class AlreadyInFlightLog(private val item: StartupCacheItem) : () -> String {
    override fun invoke() = "Ignoring request for file \"${item.name}\" already in flight"
}
