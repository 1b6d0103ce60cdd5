/*
 * Sets up and joins Wi-Fi networks through the platform WifiManager, given a RequestState network
 * description. connect picks a branch by network type and turns Wi-Fi on through enableWiFi. It
 * then builds a WifiConfiguration with createConfiguration and the type's security bits and hands
 * it to updateNetwork, which replaces a saved profile with the same SSID, adds the new one and
 * enables it. Results are reported through the logger; connect returns nothing.
 */
package com.calreren.sdk.android

import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.calreren.sdk.infra.AppServices
import com.calreren.sdk.infra.Logger
import com.calreren.sdk.network.OpenNetworkInfo
import com.calreren.sdk.network.RequestState
import com.calreren.sdk.network.Wpa2NetworkInfo
import com.calreren.sdk.network.Wpa3NetworkInfo
import kotlinx.coroutines.delay

internal object WifiConfigManager {
    val hexPattern = "[0-9A-Fa-f]+".toPattern()
    val logger: Logger get() = AppServices.instance.logger

    /**
     * Starts from cleared bitsets so only the flags connect sets afterwards are allowed; with no
     * hex lengths passed, the SSID is always quoted, e.g. MyNet becomes "MyNet".
     */
    fun createConfiguration(networkInfo: RequestState): WifiConfiguration {
        val configuration = WifiConfiguration()
        configuration.allowedAuthAlgorithms.clear()
        configuration.allowedGroupCiphers.clear()
        configuration.allowedKeyManagement.clear()
        configuration.allowedPairwiseCiphers.clear()
        configuration.allowedProtocols.clear()
        configuration.SSID = quoteSsid(networkInfo.describe())
        configuration.hiddenSSID = false
        return configuration
    }

    // Hex strings of an accepted length are used as they are; anything else is wrapped in quotes.
    fun quoteSsid(s: String?, vararg maybeDecodedHexSsidLengths: Int): String {
        // With no lengths given this check can never pass; with 64, a 64-digit hex string is kept
        // as is, while 63 hex digits still get quoted.
        if (s != null && hexPattern.matcher(s).matches() &&
            s.length in maybeDecodedHexSsidLengths
        ) {
            return s
        }
        // Text already wrapped in quotes is kept rather than quoted twice; null or empty input
        // leaves quoted null, so the !! below throws and callers must pass non-empty text.
        val quoted = if (s.isNullOrEmpty()) {
            null
        } else if (s[0] == '"' && s[s.length - 1] == '"') {
            s
        } else {
            "\"$s\""
        }
        return quoted!!
    }

    fun updateNetwork(wifiManager: WifiManager, configuration: WifiConfiguration) {
        val existingSsid = configuration.SSID
        // A saved profile with an equal SSID is removed first, so the old profile is replaced
        // rather than kept next to the new one.
        wifiManager.configuredNetworks
            ?.firstOrNull { it.SSID != null && it.SSID == existingSsid }
            ?.networkId?.let { networkId ->
                logger.info("WifiConfigManager", null) {
                    "Configuration exists for ${configuration.SSID}, removing..."
                }
                wifiManager.removeNetwork(networkId)
                wifiManager.saveConfiguration()
            }

        val networkId = wifiManager.addNetwork(configuration)
        when {
            // addNetwork gives a negative id when the profile could not be added.
            networkId < 0 -> {
                logger.info("WifiConfigManager", null) {
                    "Error connecting to ${configuration.SSID}"
                }
            }
            else -> {
                // The true argument asks the platform to disable other networks while enabling
                // this one; the configuration is saved only when enabling succeeds.
                if (wifiManager.enableNetwork(networkId, true)) {
                    logger.info("WifiConfigManager", null) {
                        "Successfully connected to ${configuration.SSID}"
                    }
                    wifiManager.saveConfiguration()
                } else {
                    logger.info("WifiConfigManager", null) {
                        "Failed to enable network for SSID/profile ${configuration.SSID}"
                    }
                }
            }
        }
    }

    suspend fun connect(wifiManager: WifiManager, networkInfo: RequestState) {
        val currentNetwork = wifiManager.connectionInfo
        if (currentNetwork.ssid == networkInfo.describe()) {
            logger.info("WifiConfigManager", null) {
                "Network ${networkInfo.describe()} already connected"
            }
        } else when (networkInfo) {
            is OpenNetworkInfo -> {
                if (enableWiFi(wifiManager)) {
                    val configuration = createConfiguration(networkInfo)
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    updateNetwork(wifiManager, configuration)
                }
            }
            is Wpa2NetworkInfo -> {
                if (enableWiFi(wifiManager)) {
                    val configuration = createConfiguration(networkInfo)
                    // quoteSsid with 64 as the only pass-through length stores only a 64-digit hex
                    // passphrase unquoted.
                    configuration.preSharedKey = quoteSsid(networkInfo.passphrase, 64)
                    configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    configuration.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    configuration.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                    // Both PSK and EAP key management and both TKIP and CCMP ciphers are set, so
                    // the profile does not restrict the network to one of them.
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                    configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    updateNetwork(wifiManager, configuration)
                }
            }
            is Wpa3NetworkInfo -> {
                logger.info("WifiConfigManager", null) {
                    "Connecting to WPA3 network is not supported on Android"
                }
            }
        }
    }

    suspend fun enableWiFi(wifiManager: WifiManager): Boolean {
        if (wifiManager.isWifiEnabled) {
            return true
        } else {
            logger.debug("WifiConfigManager", null) {
                "WiFi is currently disabled; attempting to enable it" }
            if (wifiManager.setWifiEnabled(true)) {
                // Polls once a second and gives up on the eleventh check, after about ten seconds:
                // iterations 0 to 9 each wait 1000 ms, and at 10 the method returns false.
                var iterations = 0
                while(!wifiManager.isWifiEnabled) {
                    if (iterations >= 10) {
                        logger.debug("WifiConfigManager", null) {
                            "Timed out waiting for WiFi to enable" }
                        return false
                    }
                    delay(1000)
                    iterations++
                }
                return true
            } else {
                logger.debug("WifiConfigManager", null) {
                    "WiFi couldn't be enabled, failure setting enabled flag" }
                return false
            }
        }
    }
}
