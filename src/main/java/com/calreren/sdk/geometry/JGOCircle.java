package com.calreren.sdk.geometry;

import com.calreren.sdk.util.GeoDistance;

/**
 * A circle on the earth's surface: a center point and a radius in meters.
 * Serializable, since the fences that hold it are saved.
 */
public final class JGOCircle implements java.io.Serializable {
    public final JGOPoint center;
    public final double radius;

    public JGOCircle(JGOPoint center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    /** A point exactly on the edge counts as inside. */
    public final boolean contains(JGOPoint point) {
        return GeoDistance.distanceMeters(center, point) <= radius;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOCircle)) {
            return false;
        }
        JGOCircle other = (JGOCircle) o;
        return center.equals(other.center) && Double.compare(radius, other.radius) == 0;
    }

    @Override
    public final int hashCode() {
        return center.hashCode() * 31 + Double.hashCode(radius);
    }

    @Override
    public final String toString() {
        return "JGOCircle(center=" + center + ", radius=" + radius + ")";
    }
}
