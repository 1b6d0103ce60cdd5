/*
 * Explains ignoring a beacon whose strongest average RSSI, the entry's value, is below
 * connectThreshold, e.g. -80 against -70.
 */
package com.calreren.sdk.integration.oasis

internal class StrongestRssiMessage(
    private val strongest: Map.Entry<*, Int>,
    private val connectThreshold: Int
) : () -> String {
    override fun invoke(): String {
        return "Strongest average RSSI was ${strongest.value.toInt()}, must be >= $connectThreshold, ignoring."
    }
}
