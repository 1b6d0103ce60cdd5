/*
 * Fixed message for a pair-device request that failed outright, with no error details.
 */
package com.calreren.sdk.integration.oasis

internal object PairRequestFailedMessage : () -> String {
    override fun invoke(): String { return "'connect_pairdevice' request failed" }
}
