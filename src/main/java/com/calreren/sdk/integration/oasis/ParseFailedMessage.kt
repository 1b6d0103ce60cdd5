/*
 * Fixed message for an Eddystone beacon whose data could not be parsed.
 */
package com.calreren.sdk.integration.oasis

internal object ParseFailedMessage : () -> String {
    override fun invoke(): String { return "Could not parse Eddystone Beacon" }
}
