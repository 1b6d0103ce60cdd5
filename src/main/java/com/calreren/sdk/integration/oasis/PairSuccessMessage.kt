/*
 * Fixed message text reporting a successful pair-device call, the same on every invocation.
 */
package com.calreren.sdk.integration.oasis

internal object PairSuccessMessage : () -> String {
    override fun invoke(): String { return "'connect_pairdevice' success" }
}
