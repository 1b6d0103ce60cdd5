/*
 * Singleton message supplier reporting that camera permission is missing.
 */
package com.calreren.sdk.actiondata

internal object QRScanMissingPermission: () -> String {
    override fun invoke() = "Missing camera permission"
}
