/*
 * Fixed message text stating that an idle beacon is being ignored.
 */
package com.calreren.sdk.integration.oasis

internal object IdleBeaconMessage : () -> String {
    override fun invoke(): String { return "Beacon is idle, ignoring." }
}
