/*
 * Checks HexColor parsing, with alpha as the last byte and 0xFF when only six digits are given.
 * Text without #, with other than six or eight digits, or with non-hex digits must throw.
 * ColorParser must accept hex codes and the name Transparent, and give null for other names and
 * for null.
 */
package com.calreren.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HexColorTest {
    @Test
    fun parsesChannelsWithAlphaLast() {
        val color = HexColor("#FF800040")
        assertEquals(listOf(255, 128, 0, 64), listOf(color.red, color.green, color.blue, color.alpha))
        assertEquals(0xFF, HexColor("#102030").alpha)
        assertEquals(0.5f, HexColor("#FF0000").getLightness(), 0.0001f)
        // withAlpha(0.5) must give alpha 0x7f, which is 127, so 0.5 × 255 = 127.5 is taken down,
        // not rounded up.
        assertEquals(HexColor("#1020307f"), HexColor("#102030").withAlpha(0.5))
    }

    @Test
    fun rejectsMalformedCodes() {
        for (bad in listOf("", "102030", "#12345", "#GG0000", "#1020304050")) {
            assertThrows(IllegalArgumentException::class.java) { HexColor(bad) }
        }
    }

    @Test
    fun colorParserFallsBackToTransparentByName() {
        assertEquals(HexColor("#102030"), ColorParser.parse("#102030"))
        assertEquals(HexColor.TRANSPARENT, ColorParser.parse("Transparent"))
        assertEquals(null, ColorParser.parse("red"))
        assertEquals(null, ColorParser.parse(null))
    }
}
