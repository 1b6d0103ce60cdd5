/*
 * Announces an Eddystone scan, printing the duration with Duration's toString, so ten seconds
 * shows as 10s.
 */
package com.calreren.sdk.integration.oasis

import kotlin.time.Duration

internal class ScanEddystoneMessage(
    private val scanDuration: Duration
) : () -> String {
    override fun invoke(): String {
        return "Scanning EddyStone beacons for $scanDuration..." }
}
