/*
 * Supplies a fixed message saying that Wi-Fi could not be enabled.
 */
package com.calreren.sdk.android

internal object WifiConfigManagerWifiNotEnabled : () -> String {
    override fun invoke(): String = "WiFi could not be enabled"
}
