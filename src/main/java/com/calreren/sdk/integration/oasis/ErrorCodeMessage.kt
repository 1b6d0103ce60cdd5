/*
 * Message for a session-info error code; a null code prints as the text null.
 */
package com.calreren.sdk.integration.oasis

internal class ErrorCodeMessage(
    private val errorCode: Int?
) : () -> String {
    override fun invoke(): String { return "'connect_getcurrentsessioninfo' got error code $errorCode" }
}
