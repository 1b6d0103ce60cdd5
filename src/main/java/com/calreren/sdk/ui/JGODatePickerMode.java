/*
 * Three date picker modes. The entries list and the companion are both created once in the static
 * initializer.
 */
package com.calreren.sdk.ui;

public enum JGODatePickerMode {
    CALENDAR,
    SPINNER,
    TEXT
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static final DatePickerModeCompanion Companion;
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new DatePickerModeCompanion();
    }
}
