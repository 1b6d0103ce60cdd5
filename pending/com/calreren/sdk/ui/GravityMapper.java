package com.calreren.sdk.ui;

import com.calreren.sdk.box.params.Center;
import com.calreren.sdk.box.params.Left;
import com.calreren.sdk.box.params.Leading;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.Middle;
import com.calreren.sdk.box.params.Right;
import com.calreren.sdk.box.params.Trailing;
import checks.Preconditions2;

public final class GravityMapper {
    /**
     * Leading and Left map to START, Center and Middle map to MIDDLE, and Trailing and Right map
     * to END. Any other layout type falls back to START.
     */
    public static JGOLayoutGravity toLayoutGravity(LayoutType layoutType) {
        return Preconditions2.areEqual(layoutType, Leading.INSTANCE) ? JGOLayoutGravity.START : (Preconditions2.areEqual(layoutType, Left.INSTANCE) ? JGOLayoutGravity.START : (Preconditions2.areEqual(layoutType, Center.INSTANCE) ? JGOLayoutGravity.MIDDLE : (Preconditions2.areEqual(layoutType, Middle.INSTANCE) ? JGOLayoutGravity.MIDDLE : (Preconditions2.areEqual(layoutType, Trailing.INSTANCE) ? JGOLayoutGravity.END : (Preconditions2.areEqual(layoutType, Right.INSTANCE) ? JGOLayoutGravity.END : JGOLayoutGravity.START)))));
    }
}
