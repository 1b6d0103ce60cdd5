package com.calreren.sdk.android

/**
 * A fixed log message for an error while removing obsolete hotspot suggestions.
 */
private object RemoveObsoleteSuggestionsErrorMessage : () -> String {
    override fun invoke(): String = "Error removing obsolete hotspot suggestions"
}
