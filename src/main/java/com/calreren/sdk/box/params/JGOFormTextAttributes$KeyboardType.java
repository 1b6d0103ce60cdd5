/*
 * Lists the five keyboard types a form text field can ask for. The constants carry no data beyond
 * their name and ordinal.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

public enum JGOFormTextAttributes$KeyboardType {
    DEFAULT,
    PHONE,
    NUMBER,
    DECIMAL,
    EMAIL;

    public static final KeyboardTypeCompanion Companion = new KeyboardTypeCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
