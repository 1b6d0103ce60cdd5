/*
 * Returns a constant message text reporting a successful NDEF read from an NFC tag.
 */
package com.calreren.sdk.android

internal object NdefReadSuccessMessage : () -> String {
    override fun invoke() = "Successfully read NDEF from NFC tag"
}
