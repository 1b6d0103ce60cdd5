package com.calreren.sdk.box.params;

import enums.EnumEntryList;

/**
 * Keyboard kind for a form text field. The constants carry no key string.
 */
public enum JGOFormTextAttributes$KeyboardType {
    DEFAULT,
    PHONE,
    NUMBER,
    DECIMAL,
    EMAIL;

    public static final KeyboardTypeCompanion Companion = new KeyboardTypeCompanion();

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = kotlin.enums.a_2.a(values());
}
