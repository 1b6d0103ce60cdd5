/*
 * Message for a pair-device response reporting failure, followed by the supplied errors text.
 */
package com.calreren.sdk.integration.oasis

internal class PairFailedMessage(
    private val errors: String
) : () -> String {
    override fun invoke(): String { return "'connect_pairdevice' response success==false. $errors" }
}
