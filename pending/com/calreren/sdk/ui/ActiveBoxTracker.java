package com.calreren.sdk.ui;

import java.util.LinkedHashSet;
import java.util.Set;

import checks.Preconditions2;

public final class ActiveBoxTracker
{

    public final LinkedHashSet boxes;
    public final kotlinx.coroutines.flow.w0_2 hasBoxes;

    public ActiveBoxTracker()
    {
        this.hasBoxes = kotlinx.coroutines.flow.j_2.c(false);
        this.boxes = new LinkedHashSet();
    }

    /**
     * hasBoxes is set to false only once the set is empty. Removing an absent box from an empty
     * set still republishes false.
     */
    public final void removeBox(final Object box)
    {
        Preconditions2.checkParam(box, "box");
        final Set boxes = this.boxes;
        boxes.remove(box);
        if (boxes.isEmpty())
        {
            this.hasBoxes.j(false);
        }
    }
}
