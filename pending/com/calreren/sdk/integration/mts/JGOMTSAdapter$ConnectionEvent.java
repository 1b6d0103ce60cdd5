package com.calreren.sdk.integration.mts;

import enums.EnumEntries;

public enum JGOMTSAdapter$ConnectionEvent {
    CONNECT,
    PENDING_USER_DISCONNECT,
    DISCONNECT,
    DISABLED;

    /**
     * Built once from values(), which keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
