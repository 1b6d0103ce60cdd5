/*
 * Five share destinations, UNKNOWN among them. The entries list is built once from values().
 */
package com.calreren.sdk.ui;

public enum JGOShareDestination {
    FACEBOOK,
    EMAIL,
    TWITTER,
    SMS,
    UNKNOWN
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
