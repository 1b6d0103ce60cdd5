/*
 * An immutable latitude/longitude pair with value equality. It serves as circle centers and
 * polygon corners. Distances from it to a circle are measured in meters through GeoDistance. The
 * Companion field holds a PointFactory, whose static create builds points.
 */
package com.calreren.sdk.geometry;

/**
 * A geographic position in degrees.
 */
public final class JGOPoint implements java.io.Serializable {
    public static final PointFactory Companion = new PointFactory();
    public final double latitude;
    public final double longitude;

    public JGOPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Meters from this point to the edge of circle; negative when the point lies inside it. */
    public final double distanceToCircle_meters(JGOCircle circle) {
        // Example: a point 150 m from the center of a 100 m circle gives 50, and one 40 m away
        // gives -60.
        return com.calreren.sdk.util.GeoDistance.distanceMeters(this, circle.center) - circle.radius;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOPoint)) {
            return false;
        }
        JGOPoint other = (JGOPoint) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which keeps equals
        // consistent with the Double.hashCode values used in hashCode.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public final String toString() {
        return "JGOPoint(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}
