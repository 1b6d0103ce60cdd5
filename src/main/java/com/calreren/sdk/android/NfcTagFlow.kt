/*
 * Turns a flow of scanned NFC tags into a flow of NDEF messages through a mapNotNull over the
 * source flow. Each tag is read on an IO thread, and every record is mapped to its type name
 * format and raw payload. Tags without NDEF support or without a message are dropped.
 */
package com.calreren.sdk.android

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.calreren.sdk.JGONFCTypeNameFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

class NfcTagFlow(
    private val scanner: JGOAndroidScanners,
    flow: Flow<Tag>,
): Flow<JGONFCMessage> by flow.mapNotNull({ tag: Tag ->
    scanner.logger.debug("JGOAndroidScanners", null) { "NFC tag scanned: $tag" }
    /**
     * Tags without NDEF support are skipped instead of producing
     * a value.
     */
    val ndef: Ndef = Ndef.get(tag) ?: return@mapNotNull null

    scanner.logger.debug("JGOAndroidScanners", null) { "Reading NFC NDEF data" }
    /**
     * These calls block, so they run on Dispatchers.IO; close in finally runs even when the read
     * throws, but an exception from connect happens before the try and reaches the collector.
     */
    val message: NdefMessage = withContext(Dispatchers.IO) {
        ndef.connect()
        try {
            ndef.ndefMessage
        } finally {
            ndef.close()
        }
    } ?: return@mapNotNull null

    scanner.logger.debug("JGOAndroidScanners", null) { "NFC NDEF data read" }
    /**
     * A type name format outside the seven listed maps to UNKNOWN too.
     */
    val records = message.records.map { r ->
        JGONFCRecord(
            when(r.tnf) {
                NdefRecord.TNF_ABSOLUTE_URI -> JGONFCTypeNameFormat.ABSOLUTE_URI
                NdefRecord.TNF_EMPTY -> JGONFCTypeNameFormat.EMPTY
                NdefRecord.TNF_EXTERNAL_TYPE -> JGONFCTypeNameFormat.EXTERNAL
                NdefRecord.TNF_MIME_MEDIA -> JGONFCTypeNameFormat.MEDIA
                NdefRecord.TNF_UNCHANGED -> JGONFCTypeNameFormat.UNCHANGED
                NdefRecord.TNF_UNKNOWN -> JGONFCTypeNameFormat.UNKNOWN
                NdefRecord.TNF_WELL_KNOWN -> JGONFCTypeNameFormat.WELL_KNOWN
                else -> JGONFCTypeNameFormat.UNKNOWN
            },
            r.payload,
        )
    }
    JGONFCMessage(records)
})
