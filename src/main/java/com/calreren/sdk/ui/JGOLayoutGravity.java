/*
 * Start, middle and end gravities. Companion is a GravityMapper instance created with the entries
 * list.
 */
package com.calreren.sdk.ui;

public enum JGOLayoutGravity {
    START,
    MIDDLE,
    END
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static final GravityMapper Companion;
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new GravityMapper();
    }
}
