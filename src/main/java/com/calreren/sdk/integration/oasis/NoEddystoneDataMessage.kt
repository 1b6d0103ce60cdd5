/*
 * Fixed message for a device lacking Eddystone service data in what it sent.
 */
package com.calreren.sdk.integration.oasis

internal object NoEddystoneDataMessage : () -> String {
    override fun invoke(): String { return "Device does not have Eddystone service data" }
}
