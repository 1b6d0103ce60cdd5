/*
 * Three unit display widths, LONG, SHORT and NARROW, available as an entries list through
 * getEntries and with a companion created when the class loads.
 */
package com.calreren.sdk.util;

public enum JGOUnitDisplay
{
    LONG,
    SHORT,
    NARROW;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final JGOUnitDisplayCompanion Companion;
    static {
        Companion = new com.calreren.sdk.util.JGOUnitDisplayCompanion();
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
