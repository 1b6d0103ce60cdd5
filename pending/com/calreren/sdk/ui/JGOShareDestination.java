package com.calreren.sdk.ui;

public enum JGOShareDestination {
    FACEBOOK,
    EMAIL,
    TWITTER,
    SMS,
    /**
     * Declaration order fixes ordinal(): FACEBOOK 0 through UNKNOWN 4.
     */
    UNKNOWN
    ;
    private static final enums.EnumEntries $ENTRIES;
    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
    }
}
