/*
 * Defines a fence bounded by a circle. It turns a coordinate into an inside or outside status and
 * lets the base class work out the enter or exit event. Equality adds the circle to the base
 * fields.
 */
package com.calreren.sdk.location.fences;

import com.calreren.sdk.geometry.JGOCircle;
import com.calreren.sdk.geometry.JGOPoint;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.geometry.PointFactory;

public final class JGOCircleFence extends JGOFence {
    public static final int $stable = 8;
    private static final long serialVersionUID = 1;
    public static final CircleFenceCompanion Companion = new CircleFenceCompanion();
    public final JGOCircle circle;

    public JGOCircleFence(JGOCircle circle) {
        Intrinsics.checkNotNullParameter(circle, "circle");
        this.circle = circle;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another circle fence that has equal base fields and an equal circle.
        if (other instanceof JGOCircleFence && super.equals(other) && Intrinsics.areEqual(this.circle, ((JGOCircleFence) other).circle)) {
            return true;
        }
        return false;
    }

    /**
     * Sets the status to INSIDE when the circle contains the point and OUTSIDE otherwise, then
     * returns the event from updateFenceStatus. Because the status is stored, a second call at the
     * same point returns FENCE_EVENT_NONE.
     */
    public final int getFenceEventForLocation(double latitude, double longitude) {
        JGOCircle fenceCircle = this.circle;
        JGOPoint.Companion.getClass();
        int fenceStatus;
        if (fenceCircle.contains(PointFactory.create(latitude, longitude))) {
            JGOFence.Companion.getClass();
            fenceStatus = JGOFence.FENCE_STATUS_INSIDE;
        } else {
            JGOFence.Companion.getClass();
            fenceStatus = JGOFence.FENCE_STATUS_OUTSIDE;
        }
        return super.updateFenceStatus(fenceStatus);
    }
}
