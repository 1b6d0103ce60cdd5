package com.calreren.sdk;

public final class DataTypeLookup {
    // Case-insensitive match on the JSON name; anything unmatched maps to UNKNOWN.
    public static JGOSDKDataType fromJsonName(String jsonName) {
        // values() returns a fresh array on each call; the first match in declaration order wins.
        for (JGOSDKDataType type : JGOSDKDataType.values()) {
            if (kotlin.text.StringsKt.equals(type.getJsonName(), jsonName, true)) {
                return type;
            }
        }
        return JGOSDKDataType.UNKNOWN;
    }
}
