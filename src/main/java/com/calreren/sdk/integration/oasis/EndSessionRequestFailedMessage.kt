/*
 * Fixed message for an end-session request that failed, unlike a failure response.
 */
package com.calreren.sdk.integration.oasis

internal object EndSessionRequestFailedMessage : () -> String {
    override fun invoke(): String { return "'connect_endsession' request failed" }
}
