/*
 * Supplies, only when invoked, the fixed text for a TTL refresh ignored after a root change.
 */
package com.calreren.sdk.actiondata

internal object JGOADToggleTrayTrayRootChangedMessage : () -> String {
    override fun invoke() = "Tray root scene changed, ignoring TTL refresh"
}
