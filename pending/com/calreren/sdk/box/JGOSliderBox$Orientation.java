package com.calreren.sdk.box;

import enums.EnumEntryList;

public enum JGOSliderBox$Orientation {
    VERTICAL,
    HORIZONTAL;

    /**
     * Built once at class load from values(), so entries keep declaration order: VERTICAL, then
     * HORIZONTAL.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
