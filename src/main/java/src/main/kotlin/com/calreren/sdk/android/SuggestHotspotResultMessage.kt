package com.calreren.sdk.android

import com.calreren.sdk.network.RequestState

/**
 * Builds, on demand, a log message giving the hotspot config's string form and the suggestion
 * result.
 */
private class SuggestHotspotResultMessage(
    private val config: RequestState,
    private val result: String,
) : () -> String {
    override fun invoke(): String = "Suggesting Hotspot $config: $result"
}
