/*
 * A static shortcut that builds a JGOPoint from latitude and longitude.
 */
package com.calreren.sdk.geometry;

/**
 * The companion of JGOPoint.
 */
public final class PointFactory {
    public static JGOPoint create(double latitude, double longitude) {
        return new JGOPoint(latitude, longitude);
    }
}
