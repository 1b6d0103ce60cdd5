/*
 * Reports a finished scan; the count is the map's number of keys, not the total RSSI readings in
 * its sets.
 */
package com.calreren.sdk.integration.oasis

internal class DoneScanningMessage(
    private val beaconsWithRssi: Map<*, Set<Int>>
) : () -> String {
    override fun invoke(): String {
        return "Done scanning, found ${beaconsWithRssi.size} active Oasis beacon(s)"
    }
}
