/*
 * Names two orders for choosing between cached and networked data, with the constants also exposed
 * as a Kotlin EnumEntries list.
 */
package com.calreren.sdk.integration.zaplox;

public enum JGOZaploxManagerAdapter$CachePolicy {
    CACHED_ELSE_NETWORKED,
    NETWORK_ELSE_CACHED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
