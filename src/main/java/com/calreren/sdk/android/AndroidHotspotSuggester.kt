/*
 * Registers a Wi-Fi network with the device, taking one of two paths by API level. Below API 29
 * the request goes to a legacy add routine that runs through the task executor, and the method
 * returns at once. From API 29 on it builds a single network suggestion and adds it on the calling
 * thread, then logs the resulting status. On API 30 and above it first removes this app's existing
 * suggestions for other SSIDs, so at most the current network stays suggested.
 */
package com.calreren.sdk.android

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.BadParcelableException
import android.os.Build
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.RequestState as InternalNetworkInfo
import com.calreren.sdk.network.NetworkEventListener
import com.calreren.sdk.network.OpenNetworkInfo
import com.calreren.sdk.network.Wpa2NetworkInfo
import com.calreren.sdk.network.Wpa3NetworkInfo
import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * The AndroidHotspotSuggester is primarily responsible
 * for adding WiFi network suggestions, and it behaves
 * accordingly on every API version.
 *
 * Below API 29 the network is added using the legacy API.
 *
 * From API 29 on, the wifi suggestion is added using
 * network suggestions.
 */

class AndroidHotspotSuggester(private val context: Application, private val logger: Logger3, private val taskRunner: TaskExecutor) : NetworkEventListener {
    /**
     * Looked up from the application context on each access, so every use inside suggest makes a
     * fresh getSystemService call.
     */
    val wifiManager: WifiManager
        get() = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    override fun suggest(network: InternalNetworkInfo) {
        // Everything after this block uses the suggestion APIs, which exist only from API 29 on,
        // so older devices must return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Legacy API
            logger.d("JGOHotspotSuggester", null) { "Suggesting network" }
            logger.d("JGOHotspotSuggester", null) { "Adding network using the legacy API" }
            taskRunner.launch(block = { context.addNetworkUsingLegacyApi(network) })
            return
        }

        // Remove earlier suggestions for other networks (getNetworkSuggestions needs API 30)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) try {
            // Keeps only suggestions whose SSID differs from the one being added, and those are
            // the ones removed. For example, with "Cafe" being added and suggestions "Cafe" and
            // "Home" present, only "Home" is removed. A suggestion with a null SSID also differs,
            // so it is removed too.
            val existingSuggestions = wifiManager.networkSuggestions.filter { suggestion ->
                val suggestionSsid = suggestion.ssid
                if (suggestionSsid == network.describe()) {
                    false
                } else {
                    true
                }
            }
            if (existingSuggestions.isNotEmpty()) {
                logger.d("JGOHotspotSuggester", null) { "Removing earlier network suggestions" }
                // On API 33 and above, the linger action asks the platform not to drop a current
                // connection to a removed network at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    wifiManager.removeNetworkSuggestions(existingSuggestions, WifiManager.ACTION_REMOVE_SUGGESTION_LINGER)
                } else {
                    wifiManager.removeNetworkSuggestions(existingSuggestions)
                }
            }
        } catch (e: BadParcelableException) {
            // A failure to read the list is only logged, and the new suggestion is still added
            // below.
            logger.d("JGOHotspotSuggester", e) { "Could not read network suggestions" }
        }
        val builder = WifiNetworkSuggestion.Builder()
        WifiSuggestionSetup.setSsid(builder, network.describe())
        WifiSuggestionSetup.applyDefaults(builder)
        WifiSuggestionSetup.setActive(builder, network.isActive())

        // Only WPA2 and WPA3 networks receive a passphrase; an open network, or any other subtype,
        // is suggested without one.
        when (network) {
            is Wpa2NetworkInfo -> builder.setWpa2Passphrase(network.passphrase)
            is Wpa3NetworkInfo -> builder.setWpa3Passphrase(network.passphrase)
            is OpenNetworkInfo -> {
                // Open networks do not need passphrases
            }
        }

        // The builder is built inside this lambda, and the lambda runs right away on the current
        // thread.
        val post: () -> Unit = {
            val suggestions: List<WifiNetworkSuggestion> = listOf(builder.build())
            val status = wifiManager.addNetworkSuggestions(suggestions)
            val statusMsg = when (status) {
                // The status is only logged, never returned or retried; any code not listed here
                // logs as "Unknown".
                WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS -> {
                    "Success"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_INTERNAL -> {
                    "Error, Internal"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE -> {
                    "Error, Duplicate"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_EXCEEDS_MAX_PER_APP -> {
                    "Error, Max Exceeded"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_APP_DISALLOWED -> {
                    "Error, App Disallowed"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_NOT_ALLOWED -> {
                    "Error, Not Allowed"
                }
                WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_INVALID -> {
                    "Error, Invalid"
                }
                else -> "Unknown"
            }
            logger.i("JGOHotspotSuggester", null) { "Suggested network ${network.describe()}: $statusMsg" }
        }

        post.invoke()
    }

    companion object
}
