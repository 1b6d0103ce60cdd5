/*
 * Lists three capitalization modes for form text (none, first, all), with an entries list for
 * iteration.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

public enum JGOFormTextAttributes$Capitalization {
    CAPITALIZATION_NONE,
    CAPITALIZATION_FIRST,
    CAPITALIZATION_ALL;

    public static final CapitalizationCompanion Companion = new CapitalizationCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
