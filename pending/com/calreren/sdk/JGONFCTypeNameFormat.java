package com.calreren.sdk;

import enumentries.EnumEntries;

public enum JGONFCTypeNameFormat {
    ABSOLUTE_URI,
    EMPTY,
    EXTERNAL,
    MEDIA,
    WELL_KNOWN,
    UNCHANGED,
    UNKNOWN;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntries entries = kotlin.enums.a_2.a(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
