package com.calreren.sdk.android

/**
 * A fixed log message announcing that obsolete hotspot suggestions are being removed.
 */
private object RemovingObsoleteSuggestionsMessage : () -> String {
    override fun invoke(): String = "Removing obsolete hotspot suggestions"
}
