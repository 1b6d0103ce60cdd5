/*
 * The two severity levels, INFO and ERROR, that ReportLogger attaches to report params, with an
 * entries list built once from values().
 */
package com.calreren.sdk.report;

public enum JGOReports$Level {
    INFO,
    ERROR;

    private static final kotlin.enums.EnumEntries ENTRIES;

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    static {
        ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
