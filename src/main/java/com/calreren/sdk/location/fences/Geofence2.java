/*
 * Pairs a string id with a circle as a value that the platform registrar receives, with equality,
 * hashing and text built from both fields.
 */
package com.calreren.sdk.location.fences;

import com.calreren.sdk.geometry.JGOCircle;

import kotlin.jvm.internal.Intrinsics;

public final class Geofence2 {
    public final JGOCircle circle;
    public final String id;

    /**
     * Only id is checked for null; hashCode calls circle.hashCode(), so a null circle makes
     * hashing fail.
     */
    public Geofence2(String id, JGOCircle circle) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.circle = circle;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Geofence2)) {
            return false;
        }
        Geofence2 geofence = (Geofence2) other;
        if (!Intrinsics.areEqual(this.id, geofence.id) || !Intrinsics.areEqual(this.circle, geofence.circle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, an id hash of 2 and a circle hash of 5 give 2 * 31 + 5 = 67.
        return this.circle.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "Geofence(id=" + this.id + ", circle=" + this.circle + ")";
    }
}
