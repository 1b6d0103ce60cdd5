/*
 * Three accessibility roles. getEntries returns the Kotlin entries list built once from values(),
 * in declaration order.
 */
package com.calreren.sdk.ui;

public enum JGOAccessibilityTraits$Role {
    GENERIC,
    LINK,
    BUTTON
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
