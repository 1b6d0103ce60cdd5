/*
 * Names the seven NFC record type-name formats as constants. The entries list is built once from
 * values() and returned by getEntries.
 */
package com.calreren.sdk;

import kotlin.enums.EnumEntries;

public enum JGONFCTypeNameFormat {
    ABSOLUTE_URI,
    EMPTY,
    EXTERNAL,
    MEDIA,
    WELL_KNOWN,
    UNCHANGED,
    UNKNOWN;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
