/*
 * Lists the two font variant keywords with their text keys.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

public enum JGOFontParams$FontVariant {
    NONE("none"),
    SMALLCAPS("small-caps");

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return key;
    }

    /**
     * Gives the text key, so SMALLCAPS prints as "small-caps" instead of its constant name.
     */
    @Override
    public String toString() {
        return key;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    private JGOFontParams$FontVariant(String str) {
        key = str;
    }
}
