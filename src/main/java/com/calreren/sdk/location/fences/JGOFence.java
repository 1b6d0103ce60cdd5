/*
 * Defines the serializable base fence, its status, event and type codes, and the rule that turns a
 * status change into an enter or exit event. The circle and polygon subclasses call
 * updateFenceStatus with each new status. GeofenceManager reads type to pick the subclass and
 * status to find inside fences.
 */
package com.calreren.sdk.location.fences;

import java.io.Serializable;

import kotlin.text.StringsKt;

public abstract class JGOFence implements Serializable {
    public static final int $stable = 8;
    private static final long serialVersionUID = 1;
    public static final FenceCompanion Companion = new FenceCompanion();
    public static final int FENCE_EVENT_ENTER = 1;
    public static final int FENCE_EVENT_EXIT = 2;
    public static final int FENCE_EVENT_NONE = 0;
    public static final int FENCE_STATUS_INSIDE = 1;
    public static final int FENCE_STATUS_INSIDE_ENCLOSING_CIRCLE = 3;
    public static final int FENCE_STATUS_OUTSIDE = 2;
    public static final int FENCE_STATUS_UNKNOWN = 0;
    public static final int FENCE_TYPE_BEACON = 2;
    public static final int FENCE_TYPE_CIRCLE = 0;
    public static final int FENCE_TYPE_POLYGON = 1;
    /**
     * Meters to the fence's circle or enclosing circle, written by GeofenceManager when it ranks
     * fences for registration.
     */
    public double distanceToCurrentLocation;
    public int fenceId;
    public int hardLimit;
    public boolean isUpdated;
    public boolean isValid;
    public String label;
    /**
     * Starts as FENCE_STATUS_UNKNOWN, so the first inside result counts as an enter.
     */
    public int status = 0;
    public String trigger;
    public int ttl;
    public int type;

    /**
     * Compares type, fenceId, ttl, hardLimit and label, ignoring case for the label. Status,
     * trigger, validity flags and distance do not take part.
     */
    public boolean equals(Object other) {
        boolean isFence = other instanceof JGOFence;
        boolean result = false;
        if (!isFence) {
            return false;
        }
        int ownType = this.type;
        JGOFence otherFence = (JGOFence) other;
        if (ownType != otherFence.type || this.fenceId != otherFence.fenceId || this.ttl != otherFence.ttl || this.hardLimit != otherFence.hardLimit) {
            return false;
        }
        if (StringsKt.equals(this.label, otherFence.label, true)) {
            result = true;
        }
        return result;
    }

    /**
     * Reads like "fence: label=Gate, status=inside"; a status outside 0 to 3, such as 7, shows as
     * "unrecognized(7)".
     */
    public String toString() {
        String statusText;
        int currentStatus = this.status;
        if (currentStatus == 0) {
            statusText = "unknown";
        } else if (currentStatus == 1) {
            statusText = "inside";
        } else if (currentStatus == 2) {
            statusText = "outside";
        } else if (currentStatus == 3) {
            statusText = "inside circle";
        } else {
            statusText = "unrecognized(" + this.status + ')';
        }
        return new StringBuilder("fence: label=").append(this.label).append(", status=").append(statusText).toString();
    }

    /** Stores the new status and returns the enter/exit event that the change causes. */
    public final int updateFenceStatus(int newStatus) {
        int oldStatus = this.status;
        boolean entered = true;
        int event = FENCE_EVENT_NONE;
        // Only two changes produce an event. Old 0 or 2 to new 1 gives ENTER, and old 1 to new 2
        // gives EXIT; old 1 to 1, old 0 to 2, or any move to 3 gives NONE.
        if (newStatus != FENCE_STATUS_INSIDE) {
            if (newStatus == FENCE_STATUS_OUTSIDE && oldStatus == FENCE_STATUS_INSIDE) {
                event = FENCE_EVENT_EXIT;
            }
        } else {
            if (oldStatus == FENCE_STATUS_INSIDE) {
                entered = false;
            }
            if (entered) {
                event = FENCE_EVENT_ENTER;
            }
        }
        this.status = newStatus;
        return event;
    }

    // The FENCE_STATUS_* and FENCE_TYPE_* constants, as callers that read them through getters see them.
    public static int getFENCE_STATUS_INSIDE() {
        return FENCE_STATUS_INSIDE;
    }

    public static int getFENCE_STATUS_INSIDE_ENCLOSING_CIRCLE() {
        return FENCE_STATUS_INSIDE_ENCLOSING_CIRCLE;
    }

    public static int getFENCE_STATUS_OUTSIDE() {
        return FENCE_STATUS_OUTSIDE;
    }

    public static int getFENCE_TYPE_CIRCLE() {
        return FENCE_TYPE_CIRCLE;
    }

    public static int getFENCE_TYPE_POLYGON() {
        return FENCE_TYPE_POLYGON;
    }
}
