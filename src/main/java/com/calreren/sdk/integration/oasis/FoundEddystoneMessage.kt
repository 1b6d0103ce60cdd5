/*
 * Describes a found Eddystone beacon, rendering its namespace and instance through the toHex
 * extension when invoked.
 */
package com.calreren.sdk.integration.oasis

import com.calreren.sdk.util.toHex

internal class FoundEddystoneMessage(
    private val data: EddystoneData
) : () -> String {
    override fun invoke(): String {
        return "Found Eddystone beacon, namespace:${data.namespace
            .toHex()}, instance:${data.instance.toHex()}"
    }
}
