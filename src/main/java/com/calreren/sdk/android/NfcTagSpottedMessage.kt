/*
 * Builds, on each call, a message listing the tag's tech entries joined with comma-space.
 */
package com.calreren.sdk.android

import android.nfc.Tag

internal class NfcTagSpottedMessage(private val tag: Tag) : () -> String {
    override fun invoke() =
        "NFC tag spotted with tech: ${tag.techList.joinToString()}"
}
