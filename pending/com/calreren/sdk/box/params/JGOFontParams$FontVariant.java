package com.calreren.sdk.box.params;

import enums.EnumEntryList;

/**
 * Font variant. toString returns the key, so SMALLCAPS prints as "small-caps", with a hyphen.
 */
public enum JGOFontParams$FontVariant {
    NONE("none"),
    SMALLCAPS("small-caps");

    public static EnumEntryList getEntries() {
        return entries;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }

    private static final EnumEntryList entries = kotlin.enums.a_2.a(values());
    private final String key;

    private JGOFontParams$FontVariant(String str) {
        key = str;
    }
}
