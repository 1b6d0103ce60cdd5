/*
 * Immutable TrayAction that carries a size, a tray edge and a ttlExpired flag. Its toString,
 * equals and hashCode are all built from those three fields, so toggles with equal values compare
 * equal and hash alike.
 */
package com.calreren.sdk.ui.tasks;

import com.calreren.sdk.ui.JGOTray;

public final class Toggle extends TrayAction
{
    public final float size;
    public final JGOTray.Edge edge;
    public final boolean ttlExpired;

    public Toggle(float size, JGOTray.Edge edge, boolean ttlExpired)
    {
        // Throws a NullPointerException on a null edge, which lets equals and hashCode use edge
        // without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edge, "edge");
        this.size = size;
        this.edge = edge;
        this.ttlExpired = ttlExpired;
    }

    @Override
    public final String toString() {
        return "Toggle(size=" + size + ", edge=" + edge + ", ttlExpired=" + ttlExpired + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Toggle)) return false;

        Toggle toggle = (Toggle) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits value used in hashCode.
        return Float.compare(size, toggle.size) == 0 &&
            edge == toggle.edge &&
            ttlExpired == toggle.ttlExpired;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(size);
        result = 31 * result + edge.hashCode();
        result = 31 * result + (ttlExpired ? 1 : 0);
        return result;
    }
}
