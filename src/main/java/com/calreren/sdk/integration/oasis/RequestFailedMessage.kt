/*
 * Fixed message for a failed session-info request, distinct from ErrorCodeMessage's error-code
 * case.
 */
package com.calreren.sdk.integration.oasis

internal object RequestFailedMessage : () -> String {
    override fun invoke(): String { return "'connect_getcurrentsessioninfo' request failed" }
}
