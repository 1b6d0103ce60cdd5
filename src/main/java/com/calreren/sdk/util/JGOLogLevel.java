/*
 * Five log severities, declared from VERBOSE up to ERROR, so their ordinals follow that order.
 */
package com.calreren.sdk.util;

public enum JGOLogLevel
{
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
