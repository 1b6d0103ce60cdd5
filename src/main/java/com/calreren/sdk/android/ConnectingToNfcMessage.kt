/*
 * Returns a constant message text announcing an NFC connection attempt for NDEF data.
 */
package com.calreren.sdk.android

internal object ConnectingToNfcMessage : () -> String {
    override fun invoke() = "Connecting to NFC to read NDEF data"
}
