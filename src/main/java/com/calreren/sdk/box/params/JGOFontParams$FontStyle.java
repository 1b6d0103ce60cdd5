/*
 * Lists the three font style keywords, each carrying its lowercase text key.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

public enum JGOFontParams$FontStyle {
    NORMAL("normal"),
    ITALIC("italic"),
    OBLIQUE("oblique");

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return key;
    }

    /**
     * Returns the key rather than the constant name, so ITALIC concatenated into a string reads
     * "italic".
     */
    @Override
    public String toString() {
        return key;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    private JGOFontParams$FontStyle(String str) {
        key = str;
    }
}
