package com.calreren.sdk.android

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import com.calreren.app.TestKeyStore
import com.calreren.sdk.JGONFCTypeNameFormat
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.lang.reflect.Proxy

/** A tag held to the phone gives its NDEF records (type name format and payload); a tag without NDEF is skipped and the next tag is read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NfcReadJobTest {
    /** A tag as the NFC service hands it over, answering reads with [message]. */
    private fun tag(techs: IntArray, message: NdefMessage): Tag {
        val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { _, method, _ ->
            when (method.returnType) {
                Boolean::class.javaPrimitiveType -> true
                Int::class.javaPrimitiveType -> 0
                NdefMessage::class.java -> message
                else -> null
            }
        } as INfcTag
        val ndef = Bundle().apply { putParcelable("ndefmsg", message); putInt("ndefmaxlength", 137); putInt("ndefcardstate", 2); putInt("ndeftype", 2) }
        // Robolectric's connect() marks only the technology object connected; the tag is marked as the NFC service would.
        return Tag(byteArrayOf(1, 2, 3, 4), techs, Array(techs.size) { ndef }, 1, 1L, service).also { it.setConnectedTechnology(techs[0]) }
    }

    @Test
    fun aTagsNdefRecordsAreRead() {
        TestKeyStore.install()
        val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
        val app = AppContainer.getInstance()
        val scanners = JGOAndroidScanners(activity, app.environment, app.platformInfo)
        val message = NdefMessage(NdefRecord.createUri("https://127.0.0.1/card/42"), NdefRecord.createMime("text/plain", "42".toByteArray()))

        val read = runBlocking { NfcTagFlow(scanners, flowOf(tag(intArrayOf(TagTechnology.NDEF), message))).first() }
        assertEquals(listOf(JGONFCTypeNameFormat.WELL_KNOWN, JGONFCTypeNameFormat.MEDIA), read.records.map { it.tnf })
        assertEquals(listOf(message.records[0].payload.toList(), "42".toByteArray().toList()), read.records.map { it.payload.toList() })

        val afterPlainTag = runBlocking {
            NfcTagFlow(scanners, flowOf(tag(intArrayOf(TagTechnology.NFC_A), message), tag(intArrayOf(TagTechnology.NDEF), message))).first()
        }
        assertEquals(read.records.map { it.payload.toList() }, afterPlainTag.records.map { it.payload.toList() })
    }
}
