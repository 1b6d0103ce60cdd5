/*
 * Enumerates three discovery states and caches their EnumEntries list, in declaration order, for
 * getEntries.
 */
package com.calreren.sdk.integration.mts;

import kotlin.enums.EnumEntries;

public enum JGOMTSAdapter$DiscoveryState {
    NOT_READY,
    INACTIVE,
    SCANNING;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
