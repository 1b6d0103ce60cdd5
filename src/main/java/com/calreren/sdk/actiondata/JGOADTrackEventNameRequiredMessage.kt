/*
 * Supplies, only when invoked, the fixed text for a missing event name.
 */
package com.calreren.sdk.actiondata

internal object JGOADTrackEventNameRequiredMessage : () -> String {
    override fun invoke() = "Event name is required"
}
