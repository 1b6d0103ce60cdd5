package com.calreren.sdk.android

/**
 * A fixed log message announcing that the hotspot is being configured by hand.
 */
private object LegacyApiManualConfigMessage : () -> String {
    override fun invoke(): String = "Manually configuring Hotspot..."
}
