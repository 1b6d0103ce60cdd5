/*
 * Builds a status message naming the SSID of the network being associated to.
 */
package com.calreren.sdk.android

import android.net.wifi.WifiConfiguration

internal class WifiConfigManagerAssociatingToNetwork(
    private val config: WifiConfiguration
) : () -> String {
    override fun invoke(): String = "Associating to network ${config.SSID}"
}
