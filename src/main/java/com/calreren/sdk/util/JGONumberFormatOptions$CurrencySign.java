/*
 * Two currency sign styles for number formatting, STANDARD and ACCOUNTING, exposed through
 * getEntries and a companion object created during static initialization.
 */
package com.calreren.sdk.util;

public enum JGONumberFormatOptions$CurrencySign
{
    STANDARD,
    ACCOUNTING;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final CurrencySignCompanion Companion;
    static {
        Companion = new com.calreren.sdk.util.CurrencySignCompanion();
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
