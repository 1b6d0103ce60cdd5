/*
 * Wraps a slot index as a value object: two slots are equal exactly when their indexes match, and
 * the hash is the index itself.
 */
package com.calreren.sdk.integration.igt;

public final class IGTSlot {
    public static final IGTSlotCompanion Companion = new IGTSlotCompanion();
    public final int index;

    public IGTSlot(int i2) {
        this.index = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IGTSlot) || this.index != ((IGTSlot) obj).index) {
            return false;
        }
        return true;
    }

    // The index is shown as an unsigned value.
    @Override
    public final String toString() {
        // Masking with 0xffffffffL widens to long without sign extension, so an index of -1 prints
        // as 4294967295.
        return "JGOIGTSlot(index=" + String.valueOf(this.index & 0xffffffffL) + ")";
    }

    @Override
    public final int hashCode() {
        return this.index;
    }
}
