/*
 * Describes a found advertisement by name, RSSI and UUIDs, built only when invoked; the UUIDs
 * print with their own toString.
 */
package com.calreren.sdk.integration.oasis

internal class FoundAdvertisementMessage(
    private val advertisement: Advertisement
) : () -> String {
    override fun invoke(): String {
        return "Found Advertisement: ${advertisement.name}, rssi:${advertisement.rssi}, ${advertisement.uuids}"
    }
}
