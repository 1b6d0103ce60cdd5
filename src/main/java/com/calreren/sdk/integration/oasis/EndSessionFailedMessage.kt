/*
 * Message for an end-session response reporting failure, with the given errors text appended.
 */
package com.calreren.sdk.integration.oasis

internal class EndSessionFailedMessage(
    private val errors: String
) : () -> String {
    override fun invoke(): String { return "'connect_endsession' success==false. $errors" }
}
