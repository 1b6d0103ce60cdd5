/*
 * Builds a message naming the SSID of the network that could not be added.
 */
package com.calreren.sdk.android

import android.net.wifi.WifiConfiguration

internal class WifiConfigManagerUnableToAddNetwork(
    private val config: WifiConfiguration
) : () -> String {
    override fun invoke(): String = "Unable to add network ${config.SSID}"
}
