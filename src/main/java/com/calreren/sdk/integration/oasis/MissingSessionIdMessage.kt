/*
 * Fixed message for a pair-device response that arrived without a session id.
 */
package com.calreren.sdk.integration.oasis

internal object MissingSessionIdMessage : () -> String {
    override fun invoke(): String { return "'connect_pairdevice' response missing sessionId" }
}
