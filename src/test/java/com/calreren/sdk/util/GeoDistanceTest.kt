/*
 * Checks that GeoDistance puts two points one degree apart at about 69.09 miles, and at that
 * figure times 1609.34 in metres, and puts a point at zero from itself.
 */
package com.calreren.sdk.util

import com.calreren.sdk.geometry.JGOPoint
import org.junit.Assert.assertEquals
import org.junit.Test

class GeoDistanceTest {
    @Test
    fun oneDegreeOfLatitudeIsAbout69Miles() {
        val a = JGOPoint(0.0, 0.0)
        val b = JGOPoint(1.0, 0.0)
        assertEquals(69.0933, GeoDistance.distanceMiles(a, b), 0.001)
        assertEquals(69.0933 * 1609.34, GeoDistance.distanceMeters(a, b), 0.5)
        assertEquals(0.0, GeoDistance.distanceMiles(b, b), 0.0)
    }
}
