/*
 * Builds, only when invoked, message text giving a nearby beacon's advertisement RSSI.
 */
package com.calreren.sdk.integration.oasis

internal class BeaconNearbyMessage(
    private val advertisement: Advertisement
) : () -> String {
    override fun invoke(): String {
        return "Beacon is nearby, RSSI: ${advertisement.rssi}"
    }
}
