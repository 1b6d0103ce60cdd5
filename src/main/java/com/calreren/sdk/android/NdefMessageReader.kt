package com.calreren.sdk.android

import android.nfc.tech.Ndef
import java.util.concurrent.CancellationException

// Any failure, including a missing NDEF message, is reported as a generic read error
@Throws(CancellationException::class)
internal fun readNdefMessage(ndef: Ndef) = try {
    // The connection is opened before use, so use can close it after the read, including when no
    // message is present.
    ndef.connect()
    ndef.use {
        // This exception is also caught below, so callers only see the generic read error.
        it.ndefMessage ?: throw CancellationException("NFC tag has no NDEF message")
    }
} catch (e: Exception) {
    throw CancellationException("Error reading NFC tag")
}
