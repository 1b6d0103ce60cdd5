/*
 * Announces a timed scan for a beacon whose RSSI exceeds disconnectThreshold; the text only states
 * this rule and does not enforce it.
 */
package com.calreren.sdk.integration.oasis

import kotlin.time.Duration

internal class ScanForBeaconMessage(
    private val scanDuration: Duration,
    private val disconnectThreshold: Int
) : () -> String {
    override fun invoke(): String {
        return "Scanning for $scanDuration for beacon with RSSI > $disconnectThreshold"
    }
}
