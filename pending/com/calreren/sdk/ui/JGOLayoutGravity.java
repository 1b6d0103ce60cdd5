package com.calreren.sdk.ui;

/**
 * RelativeLayout keeps one of these for each axis, horizontal and vertical.
 */
public enum JGOLayoutGravity {
    START,
    MIDDLE,
    END
    ;
    private static final enums.EnumEntries $ENTRIES;
    public static final GravityMapper Companion;
    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
        Companion = new GravityMapper();
    }
}
