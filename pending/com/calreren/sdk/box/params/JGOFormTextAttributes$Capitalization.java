package com.calreren.sdk.box.params;

import enums.EnumEntryList;

/**
 * Capitalization modes for form text. The constants carry no separate key string.
 */
public enum JGOFormTextAttributes$Capitalization {
    CAPITALIZATION_NONE,
    CAPITALIZATION_FIRST,
    CAPITALIZATION_ALL;

    public static final CapitalizationCompanion Companion = new CapitalizationCompanion();

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = kotlin.enums.a_2.a(values());
}
