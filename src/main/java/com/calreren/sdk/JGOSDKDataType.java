/*
 * Lists the SDK data types, each tied to the lowercase JSON name it is written as. toString
 * returns that name. getDataType maps a name back case-insensitively, falling back to UNKNOWN.
 */
package com.calreren.sdk;

import kotlin.enums.EnumEntries;

public enum JGOSDKDataType {
    UNKNOWN("unknown"),
    API_KEY("api_key"),
    DEVICE_TOKEN("device_token"),
    LOCATION("location"),
    PLAYER_INFO("player_info"),
    SESSION_KEY("session_key");
    
    public static final DataTypeLookup Companion = new DataTypeLookup();
    private final String jsonName;

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    JGOSDKDataType(String str) {
        this.jsonName = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getJsonName() {
        return this.jsonName;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.jsonName;
    }

    /**
     * Delegates to DataTypeLookup, so "PLAYER_INFO" or "player_info" both give PLAYER_INFO and an
     * unmatched name gives UNKNOWN.
     */
    public static final JGOSDKDataType getDataType(String s) {
        return DataTypeLookup.fromJsonName(s);
    }
}
