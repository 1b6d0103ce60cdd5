/*
 * Enum with the two constants ONE and TWO; getEntries returns an EnumEntries list that is built
 * once from values() and cached.
 */
package com.calreren.sdk.integration.acres;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JGOAcresCardTrack {
    ONE,
    TWO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    JGOAcresCardTrack() {}

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
