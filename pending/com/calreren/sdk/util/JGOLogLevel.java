package com.calreren.sdk.util;

/**
 * Declared from most verbose to most severe, so reordering changes each constant's ordinal.
 */
public enum JGOLogLevel
{
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    private static final enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
