/*
 * Builds a message naming the SSID whose old configuration is being removed.
 */
package com.calreren.sdk.android

import android.net.wifi.WifiConfiguration

internal class WifiConfigManagerRemovingOldConfiguration(
    private val config: WifiConfiguration
) : () -> String {
    override fun invoke(): String = "Removing old configuration for network ${config.SSID}"
}
