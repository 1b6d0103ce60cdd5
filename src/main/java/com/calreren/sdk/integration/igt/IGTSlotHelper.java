/*
 * Turns a resolved value into a slot. slotOf resolves an integer and keeps it only when it is zero
 * or more; otherwise it returns null. slotIndexOf and slotIndex reduce that result to a plain
 * index, using 0 when no slot results.
 */
package com.calreren.sdk.integration.igt;

import com.calreren.sdk.actiondata.ValueResolver;

import com.calreren.sdk.actiondata.CollectionFactory;

public class IGTSlotHelper {

    public static final int slotIndexOf(IGTSlotHelper helper, ValueResolver valueResolver) {
        IGTSlot slot = slotOf(valueResolver);
        // Because 0 is also a valid index, callers of this method cannot tell a missing slot from
        // slot 0.
        return slot != null ? slot.index : 0;
    }

    public static IGTSlot slotOf(ValueResolver valueResolver) {
        Integer slotIndex;
        Integer resolveInt = CollectionFactory.asInt(valueResolver);
        if (resolveInt != null) {
            // Negative values, for example -3, are dropped, so slotOf returns null for them just
            // as it does for unresolved input.
            if (!(resolveInt.intValue() >= 0)) {
                resolveInt = null;
            }
            if (resolveInt != null) {
                slotIndex = resolveInt;
            } else {
                slotIndex = null;
            }
        } else {
            slotIndex = null;
        }
        return slotIndex != null ? new IGTSlot(slotIndex) : null;
    }

    /** The slot's index, 0 when none resolves. */
    public final int slotIndex(ValueResolver valueResolver) {
        return slotIndexOf(this, valueResolver);
    }
}
