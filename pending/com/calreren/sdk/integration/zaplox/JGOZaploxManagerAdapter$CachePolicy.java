package com.calreren.sdk.integration.zaplox;

/**
 * Declaration order fixes the ordinals and the order of the entries list.
 */
public enum JGOZaploxManagerAdapter$CachePolicy {
    CACHED_ELSE_NETWORKED,
    NETWORK_ELSE_CACHED;

    private static final oa.a_2 entries = kotlin.enums.a_2.a(values());
    public static oa.a_2 getEntries() {
        return entries;
    }
}
