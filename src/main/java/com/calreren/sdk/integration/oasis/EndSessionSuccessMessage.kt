/*
 * Fixed message text, the same on every invocation, reporting a successful end-session call.
 */
package com.calreren.sdk.integration.oasis

internal object EndSessionSuccessMessage : () -> String {
    override fun invoke(): String { return "'connect_endsession' success" }
}
