/*
 * Two slider orientations; getEntries returns a Kotlin EnumEntries list built once from values().
 */
package com.calreren.sdk.box;

import kotlin.enums.EnumEntries;

public enum JGOSliderBox$Orientation {
    VERTICAL,
    HORIZONTAL;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
