/*
 * Supplies a fixed progress message saying that Wi-Fi is being enabled.
 */
package com.calreren.sdk.android

internal object WifiConfigManagerEnablingWiFi : () -> String {
    override fun invoke(): String = "Enabling WiFi..."
}
