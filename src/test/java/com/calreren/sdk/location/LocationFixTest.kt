/*
 * Checks LocationFix's report and coordinate strings, and that the UNKNOWN fix yields null for
 * both.
 */
package com.calreren.sdk.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocationFixTest {
    @Test
    fun formatsReportAndCoordinateStrings() {
        val fix = LocationFix(45.5f, -122.25f, 10.4f, 3.14159f, 90.6f, Float.NaN, 1000L, "gps")
        // In the report string, 10.4 prints as 10, 3.14159 as 3.14, and 90.6 rounds to 91.
        assertEquals("10/3.14/0/0/91/1000/gps", fix.toReportStringIfValid())
        assertEquals("45.5,-122.25", fix.toCoordinateString())
        assertNull(LocationFix.UNKNOWN.toReportStringIfValid())
        assertNull(LocationFix.UNKNOWN.toCoordinateString())
    }
}
