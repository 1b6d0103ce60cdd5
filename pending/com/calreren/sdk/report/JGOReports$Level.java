package com.calreren.sdk.report;

public enum JGOReports$Level {
    INFO,
    ERROR;

    private static final oa.a_2 ENTRIES;

    public static oa.a_2 getEntries() {
        return ENTRIES;
    }

    static {
        // ENTRIES follows the declaration order INFO, ERROR and is built once.
        ENTRIES = kotlin.enums.a_2.a(values());
    }
}
