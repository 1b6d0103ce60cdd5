package com.calreren.sdk.ui;

public enum JGODatePickerMode {
    CALENDAR,
    SPINNER,
    TEXT
    ;
    private static final enums.EnumEntries $ENTRIES;
    public static final DatePickerModeCompanion Companion;
    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        // Both statics are set once here, before any caller can read them.
        $ENTRIES = kotlin.enums.a_2.a(values());
        Companion = new DatePickerModeCompanion();
    }
}
