package com.calreren.sdk.android

/**
 * A fixed log message for when this Android version does not support hotspot suggestions.
 */
private object UnsupportedHotspotSuggestionMessage : () -> String {
    override fun invoke(): String = "Suggesting Hotspot not supported on this Android version"
}
