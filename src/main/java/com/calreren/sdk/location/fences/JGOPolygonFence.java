/*
 * Defines a fence bounded by a polygon. It turns a coordinate into an inside or outside status and
 * lets the base class work out the enter or exit event. Equality adds the polygon to the base
 * fields.
 */
package com.calreren.sdk.location.fences;

import com.calreren.sdk.geometry.JGOPoint;
import com.calreren.sdk.geometry.JGOPolygon;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.geometry.PointFactory;

public final class JGOPolygonFence extends JGOFence {
    public static final int $stable = 8;
    private static final long serialVersionUID = 1;
    public static final PolygonFenceCompanion Companion = new PolygonFenceCompanion();
    public final JGOPolygon polygon;

    public JGOPolygonFence(JGOPolygon polygon) {
        Intrinsics.checkNotNullParameter(polygon, "polygon");
        this.polygon = polygon;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another polygon fence that has equal base fields and an equal polygon.
        if (other instanceof JGOPolygonFence && super.equals(other) && Intrinsics.areEqual(this.polygon, ((JGOPolygonFence) other).polygon)) {
            return true;
        }
        return false;
    }

    /**
     * The status comes only from the polygon's own containment test, never from its enclosing
     * circle, so FENCE_STATUS_INSIDE_ENCLOSING_CIRCLE is not set here. The stored status makes
     * repeated calls at one point return FENCE_EVENT_NONE.
     */
    public final int getFenceEventForLocation(double latitude, double longitude) {
        JGOPolygon fencePolygon = this.polygon;
        JGOPoint.Companion.getClass();
        int fenceStatus;
        if (fencePolygon.contains(PointFactory.create(latitude, longitude))) {
            JGOFence.Companion.getClass();
            fenceStatus = JGOFence.FENCE_STATUS_INSIDE;
        } else {
            JGOFence.Companion.getClass();
            fenceStatus = JGOFence.FENCE_STATUS_OUTSIDE;
        }
        return super.updateFenceStatus(fenceStatus);
    }
}
