/*
 * Checks DataUriCompanion.parse on base64 and plain data URIs, and that it gives null for other
 * schemes and bad base64.
 */
package com.calreren.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataUriTest {
    @Test
    fun parsesBase64AndPlainDataUris() {
        val image = DataUriCompanion.parse("data:image/png;base64,aGk=")!!
        assertEquals(listOf("image/png", "base64", "hi"), listOf(image.mime, image.encoding, String(image.data)))
        val text = DataUriCompanion.parse("data:,a%20b")!!
        // With no media type the mime defaults to text/plain and encoding is null; %20 is
        // percent-decoded to a space.
        assertEquals(listOf("text/plain", null, "a b"), listOf(text.mime, text.encoding, String(text.data)))
        assertNull(DataUriCompanion.parse("https://example.org/a.png"))
        assertNull(DataUriCompanion.parse("data:image/png;base64,%%%"))
    }
}
