/*
 * Holds two packed color values, one for selection handles and one for the selection background,
 * as an immutable value object. Its equality, hash and string form are all built from those two
 * longs through the Color and ULong helpers.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectionColors)) return false;
        
        SelectionColors selectionColors = (SelectionColors) o;
        // Colors are compared on their raw longs through Color.equalsImpl0, so two instances are
        // equal only when both fields match.
        if (!Color.equalsImpl0(selectionHandleColor, selectionColors.selectionHandleColor)) {
            return false;
        }
        if (!Color.equalsImpl0(selectionBackgroundColor, selectionColors.selectionBackgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = Color.$stable;
        // This uses the usual 31-multiplier combination of handle hash times 31 plus background
        // hash, so swapping the two colors usually gives a different hash.
        int handleHash = ULong.hashCodeImpl(selectionHandleColor) * 31;
        return ULong.hashCodeImpl(selectionBackgroundColor) + handleHash;
    }

    @Override
    public final String toString() {
        return "SelectionColors(selectionHandleColor=" + Color.toStringImpl(selectionHandleColor) + ", selectionBackgroundColor=" + Color.toStringImpl(selectionBackgroundColor) + ')';
    }
}
