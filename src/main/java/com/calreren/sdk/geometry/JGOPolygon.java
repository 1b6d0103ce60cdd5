package com.calreren.sdk.geometry;

import com.calreren.sdk.util.GeoDistance;

import java.util.List;

/**
 * A closed polygon given by its corners in order; the last corner joins the first.
 */
public final class JGOPolygon implements java.io.Serializable {
    public final List<JGOPoint> points;

    /** The smallest circle holding every corner, or null for a polygon without corners. */
    public final JGOCircle smallestEnclosingCircle;

    public JGOPolygon(List<JGOPoint> points) {
        this.points = points;
        this.smallestEnclosingCircle = enclosingCircle(points);
    }

    /**
     * The smallest circle around the corners on the latitude/longitude plane (incremental
     * algorithm), with its radius widened to the farthest corner in meters.
     */
    private static JGOCircle enclosingCircle(List<JGOPoint> points) {
        if (points.isEmpty()) {
            return null;
        }
        double[] c = {points.get(0).latitude, points.get(0).longitude, 0};
        for (int i = 1; i < points.size(); i++) {
            if (outside(c, points.get(i))) {
                c = new double[] {points.get(i).latitude, points.get(i).longitude, 0};
                for (int j = 0; j < i; j++) {
                    if (outside(c, points.get(j))) {
                        c = diameter(points.get(i), points.get(j));
                        for (int k = 0; k < j; k++) {
                            if (outside(c, points.get(k))) {
                                c = circumcircle(points.get(i), points.get(j), points.get(k));
                            }
                        }
                    }
                }
            }
        }
        JGOPoint center = new JGOPoint(c[0], c[1]);
        double radius = 0;
        for (JGOPoint p : points) {
            radius = Math.max(radius, GeoDistance.distanceMeters(center, p));
        }
        return new JGOCircle(center, radius);
    }

    private static boolean outside(double[] c, JGOPoint p) {
        return Math.hypot(p.latitude - c[0], p.longitude - c[1]) > c[2] * (1 + 1e-12);
    }

    private static double[] diameter(JGOPoint a, JGOPoint b) {
        double x = (a.latitude + b.latitude) / 2;
        double y = (a.longitude + b.longitude) / 2;
        return new double[] {x, y, Math.hypot(a.latitude - x, a.longitude - y)};
    }

    private static double[] circumcircle(JGOPoint a, JGOPoint b, JGOPoint c) {
        double bx = b.latitude - a.latitude, by = b.longitude - a.longitude;
        double cx = c.latitude - a.latitude, cy = c.longitude - a.longitude;
        double d = 2 * (bx * cy - by * cx);
        if (d == 0) {
            // Collinear corners: the circle over the two farthest apart.
            double[] ab = diameter(a, b), ac = diameter(a, c), bc = diameter(b, c);
            return ab[2] >= ac[2] ? (ab[2] >= bc[2] ? ab : bc) : (ac[2] >= bc[2] ? ac : bc);
        }
        double ux = (cy * (bx * bx + by * by) - by * (cx * cx + cy * cy)) / d;
        double uy = (bx * (cx * cx + cy * cy) - cx * (bx * bx + by * by)) / d;
        return new double[] {a.latitude + ux, a.longitude + uy, Math.hypot(ux, uy)};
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
