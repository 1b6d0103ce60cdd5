/*
 * Lists four app permission kinds. getEntries exposes them in declaration order through an
 * EnumEntries list that is built once.
 */
package com.calreren.sdk.infra;

public enum JGOAppPermission {
    CAMERA,
    LOCATION,
    NOTIFICATIONS,
    BLUETOOTH;
    
    public static kotlin.enums.EnumEntries getEntries() {
        return JGOAppPermission.entries;
    }
    
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
