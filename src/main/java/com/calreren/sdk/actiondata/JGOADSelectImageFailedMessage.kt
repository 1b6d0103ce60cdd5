/*
 * Supplies, only when invoked, the fixed text for a failed image selection.
 */
package com.calreren.sdk.actiondata

internal object JGOADSelectImageFailedMessage: () -> String {
    override fun invoke() = "Selection failed"
}
