/*
 * Checks that the platform action values compare by their fields and print their fields in
 * toString. It also checks that OpenUri.withUri copies a value with only the uri changed, and that
 * required constructor arguments reject null with NullPointerException while optional ones accept
 * it.
 */
package com.calreren.sdk

import com.calreren.sdk.util.HexColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PlatformActionValuesTest {
    @Test
    fun openUriWithUriKeepsStylingOfTheSource() {
        val source = OpenUri("https://a.example/", HexColor("#102030"), null, "Back")
        val moved = OpenUri.withUri(source, "https://b.example/")
        assertEquals(OpenUri("https://b.example/", HexColor("#102030"), null, "Back"), moved)
        // withUri leaves the source unchanged and builds a separate value.
        assertEquals("https://a.example/", source.uri)
        assertNotEquals(source, moved)
        // The expected text starts with "Uri" and embeds the color's own toString.
        assertEquals("Uri(uri=https://b.example/, toolbarColor=${source.toolbarColor}, foregroundColor=null, backButtonText=Back)", moved.toString())
    }

    @Test
    fun valuesCompareByFieldsAndOptionalFieldsMayBeNull() {
        assertEquals(Email("a@b.example", null, null), Email("a@b.example", null, null))
        // Only the last field differs, null against 12, and that is enough to make the values
        // unequal.
        assertNotEquals(MapLocation(null, 1.0, 2.0, null), MapLocation(null, 1.0, 2.0, 12))
        assertEquals("Sms(recipient=555, message=null)", Sms("555", null).toString())
        assertEquals("Dial(tel=555)", Dial("555").toString())
    }

    @Test
    fun requiredFieldsRejectNull() {
        // Each call throws during construction, so no value with a missing required field is ever
        // made.
        assertThrows(NullPointerException::class.java) { Sms(null, "hi") }
        assertThrows(NullPointerException::class.java) { Download("https://a.example/f.pdf", null) }
        assertThrows(NullPointerException::class.java) { OpenUri(null, null, null, null) }
    }
}
