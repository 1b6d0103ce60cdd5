/*
 * Maps a layout type to a start, middle or end gravity by comparing it against the shared instance
 * of each alignment type in turn.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.params.Center;
import com.calreren.sdk.box.params.Left;
import com.calreren.sdk.box.params.Leading;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.Middle;
import com.calreren.sdk.box.params.Right;
import com.calreren.sdk.box.params.Trailing;
import kotlin.jvm.internal.Intrinsics;

public final class GravityMapper {
    public static JGOLayoutGravity toLayoutGravity(LayoutType layoutType) {
        // Leading and Left give START, Center and Middle give MIDDLE, Trailing and Right give END;
        // any other value, including null, falls through to START.
        return Intrinsics.areEqual(layoutType, Leading.INSTANCE) ? JGOLayoutGravity.START : (Intrinsics.areEqual(layoutType, Left.INSTANCE) ? JGOLayoutGravity.START : (Intrinsics.areEqual(layoutType, Center.INSTANCE) ? JGOLayoutGravity.MIDDLE : (Intrinsics.areEqual(layoutType, Middle.INSTANCE) ? JGOLayoutGravity.MIDDLE : (Intrinsics.areEqual(layoutType, Trailing.INSTANCE) ? JGOLayoutGravity.END : (Intrinsics.areEqual(layoutType, Right.INSTANCE) ? JGOLayoutGravity.END : JGOLayoutGravity.START)))));
    }
}
