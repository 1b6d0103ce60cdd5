/*
 * An immutable description of tray content: the root box, width, edge and a callback for when
 * layout is created. TraySceneController.updateLayout builds it and publishes it through the
 * controller's layout flow. Equality covers all four fields.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class TraySceneViewModel
{
    public final BaseViewModel rootBox;

    public final float width;

    public final JGOTray.Edge edge;

    public final Function0 onLayoutCreated;

    public TraySceneViewModel(final BaseViewModel rootBox, final float width, final JGOTray.Edge edge, final Function0 onLayoutCreated)
    {
        // Only the edge is null-checked; the root box and the callback are stored as given.
        Intrinsics.checkNotNullParameter(edge, "edge");
        this.rootBox = rootBox;
        this.width = width;
        this.edge = edge;
        this.onLayoutCreated = onLayoutCreated;
    }

    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("JGOTraySceneViewModel(rootBox=");
        sb.append(this.rootBox);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", edge=");
        sb.append(this.edge);
        sb.append(", onLayoutCreated=");
        sb.append(this.onLayoutCreated);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode()
    {
        // Folds rootBox, width, edge and callback in that order with multiplier 31. Float.hashCode
        // on the width agrees with the Float.compare used in equals.
        final int withWidth = (this.rootBox.hashCode() * 31 + Float.hashCode(this.width)) * 31;
        return (this.edge.hashCode() + withWidth) * 31 + this.onLayoutCreated.hashCode();
    }

    public boolean equals(final Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TraySceneViewModel)) {
            return false;
        }
        final TraySceneViewModel instance = (TraySceneViewModel)other;
        if (!Intrinsics.areEqual(this.rootBox, instance.rootBox)) {
            return false;
        }
        if (Float.compare(this.width, instance.width) != 0) {
            return false;
        }
        // The edge is compared by reference and the callback with areEqual, so separately created
        // callbacks may make otherwise identical models unequal.
        if (this.edge != instance.edge) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onLayoutCreated, instance.onLayoutCreated)) {
            return false;
        }
        return true;
    }
}
