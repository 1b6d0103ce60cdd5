package com.calreren.sdk.geometry;

import java.util.List;

/**
 * A closed polygon given by its corners in order; the last corner joins the first.
 */
public final class JGOPolygon {
    public final List<JGOPoint> points;

    public JGOPolygon(List<JGOPoint> points) {
        this.points = points;
    }

    /**
     * Even-odd ray casting on the latitude/longitude plane: a point is inside when a ray from it
     * crosses the edges an odd number of times.
     */
    public final boolean contains(JGOPoint point) {
        boolean inside = false;
        int count = points.size();
        for (int i = 0, j = count - 1; i < count; j = i++) {
            JGOPoint a = points.get(i);
            JGOPoint b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof JGOPolygon && points.equals(((JGOPolygon) o).points));
    }

    @Override
    public final int hashCode() {
        return points.hashCode();
    }

    @Override
    public final String toString() {
        return "JGOPolygon(points=" + points + ")";
    }
}
