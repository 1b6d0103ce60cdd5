/*
 * Checks unit parsing, conversion and equality of Distance, and which locales use miles.
 */
package com.calreren.sdk.util

import com.calreren.sdk.infra.JGOLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DistanceTest {
    @Test
    fun parsesUnitsAndConvertsBetweenThem() {
        // Parsing ignores case and accepts the short form km; unknown units give null.
        assertEquals(JGODistanceUnit.MILE, DistanceUnitParser.parse("Miles"))
        assertEquals(JGODistanceUnit.KILOMETER, DistanceUnitParser.parse("km"))
        assertNull(DistanceUnitParser.parse("yards"))

        val miles = Distance(5, JGODistanceUnit.MILE)
        // Converting to the unit it already has returns the same object.
        assertSame(miles, miles.convertTo(JGODistanceUnit.MILE))
        // 5 miles at 1.60934 km per mile gives 8.0467 km.
        assertEquals(8.0467, miles.convertTo(JGODistanceUnit.KILOMETER).amount.toDouble(), 1e-9)
        // Integer and double amounts compare equal.
        assertEquals(Distance(2.0, JGODistanceUnit.KILOMETER), Distance(2, JGODistanceUnit.KILOMETER))
        assertEquals("1.5 kilometer", Distance(1.5, JGODistanceUnit.KILOMETER).toString())
    }

    @Test
    fun localeSystemIsMilesOnlyForUsAndUk() {
        val unit = JGODistanceUnit.KILOMETER
        assertEquals(JGODistanceUnit.MILE, unit.toLocaleSystem(JGOLocale("en", "US", "")))
        // By these cases the literal country code "UK" counts for miles while "GB" does not.
        assertEquals(JGODistanceUnit.MILE, unit.toLocaleSystem(JGOLocale("en", "UK", "")))
        assertEquals(JGODistanceUnit.KILOMETER, unit.toLocaleSystem(JGOLocale("en", "GB", "")))
    }
}
