/*
 * Keeps a set of boxes in insertion order next to a flow saying whether any remain. removeBox
 * drops a box and sets hasBoxes to false once the set is empty.
 */
package com.calreren.sdk.ui;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveBoxTracker
{

    public final LinkedHashSet boxes;
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> hasBoxes;

    public ActiveBoxTracker()
    {
        this.hasBoxes = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
        this.boxes = new LinkedHashSet();
    }

    public final void removeBox(final Object box)
    {
        Intrinsics.checkNotNullParameter(box, "box");
        final Set boxes = this.boxes;
        // Removing a box that is not in the set still re-checks emptiness, so the flag can be set
        // to false again.
        boxes.remove(box);
        if (boxes.isEmpty())
        {
            this.hasBoxes.setValue(false);
        }
    }
}
