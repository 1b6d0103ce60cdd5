package com.calreren.sdk.infra;

/**
 * Plain constants with no JSON value. entries is built from values(), so it follows declaration
 * order.
 */
public enum JGOAppPermission {
    CAMERA,
    LOCATION,
    NOTIFICATIONS,
    BLUETOOTH;
    
    public static enumsupport.EntryList getEntries() {
        return JGOAppPermission.entries;
    }
    
    private static final enumsupport.EntryList entries = kotlin.enums.a_2.a(values());
}
