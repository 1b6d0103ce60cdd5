/*
 * Great-circle distance between two JGOPoints, computed in miles by the haversine formula; the
 * meter variant scales the mile result.
 */
package com.calreren.sdk.util;

import com.calreren.sdk.geometry.JGOPoint;
import kotlin.jvm.internal.Intrinsics;

public abstract class GeoDistance {
    public static double distanceMeters(JGOPoint pointA, JGOPoint pointB) {
        Intrinsics.checkNotNullParameter(pointA, "pointA");
        Intrinsics.checkNotNullParameter(pointB, "pointB");
        // Uses 1609.34 meters per mile, so the meter result inherits the mile-based Earth radius.
        return distanceMiles(pointA, pointB) * 1609.34d;
    }

    // Haversine formula with an Earth radius of 3958.75 miles
    public static double distanceMiles(JGOPoint pointA, JGOPoint pointB) {
        Intrinsics.checkNotNullParameter(pointA, "pointA");
        Intrinsics.checkNotNullParameter(pointB, "pointB");
        double latitude = pointB.latitude;
        double longitude = pointB.longitude;
        // Degrees to radians: a difference of 90 degrees becomes pi/2.
        double deltaLatitude = (latitude - pointA.latitude) / 180.0d * 3.141592653589793d;
        double deltaLongitude = (longitude - pointA.longitude) / 180.0d * 3.141592653589793d;
        double two = 2;
        double sinLatitude = Math.sin(deltaLatitude / two);
        double sinLongitude = Math.sin(deltaLongitude / two);
        double cosLatitudeA = Math.cos(pointA.latitude / 180.0d * 3.141592653589793d);
        double haversine = Math.cos(latitude / 180.0d * 3.141592653589793d) * cosLatitudeA * sinLongitude * sinLongitude
                + sinLatitude * sinLatitude;
        // Twice atan2 of sqrt(a) and sqrt(1-a) is the central angle. Two points one degree of
        // latitude apart on one meridian give 0.0174533 × 3958.75, about 69.09 miles.
        return Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine)) * two * 3958.75d;
    }
}
