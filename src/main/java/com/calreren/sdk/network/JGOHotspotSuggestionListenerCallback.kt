/*
 * Reads hotspot SSID, passphrase, security and captive flag from the shared GlobalBox and turns
 * them into one network description passed to the suggester. A blank SSID stops the work before
 * anything is built. Any throwable from the suggester is logged, not rethrown, so the caller never
 * sees it.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.GlobalBox
import com.calreren.sdk.infra.Logger3

class JGOHotspotSuggestionListenerCallback(
    private val globals: GlobalBox,
    private val suggester: NetworkEventListener,
    private val logger: Logger3
) : (GlobalBox) -> Unit {
    override operator fun invoke(it: GlobalBox) {
        // Each value is read through toString, so a missing key becomes null and is handled by the
        // blank checks below.
        val ssid = globals["HOTSPOT_SSID"]?.toString()
        val passphrase = globals["HOTSPOT_PASSPHRASE"]?.toString()
        val security = globals["HOTSPOT_SECURITY"]?.toString()

        if (ssid.isNullOrBlank()) {
            return
        }
        // Only a result equal to true marks the network captive; null or false both give false.
        val captive = coil.a_2.J(globals["HOTSPOT_CAPTIVE"]) == true

        // A blank passphrase always wins, so an SSID tagged "WPA3" with no passphrase is still
        // described as open; any security text other than "wpa3" in any case falls to WPA2.
        val info: RequestState = when {
            passphrase.isNullOrBlank() -> OpenNetworkInfo(ssid, captive)
            security.equals("WPA3", ignoreCase = true) ->
                Wpa3NetworkInfo(ssid, passphrase, captive)
            else -> Wpa2NetworkInfo(ssid, passphrase, captive)
        }

        try {
            suggester.suggest(info)
        } catch (t: Throwable) {
            logger.logError(t)
        }
    }
}
