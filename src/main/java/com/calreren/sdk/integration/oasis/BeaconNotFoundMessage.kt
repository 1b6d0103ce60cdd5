/*
 * Fixed message text for a beacon that is missing or too weak.
 */
package com.calreren.sdk.integration.oasis

internal object BeaconNotFoundMessage : () -> String {
    override fun invoke(): String { return "Beacon not found, or RSSI is too low" }
}
