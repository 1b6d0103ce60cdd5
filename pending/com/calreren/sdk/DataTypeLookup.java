package com.calreren.sdk;

public final class DataTypeLookup {
    // Case-insensitive match on the JSON name; anything unmatched maps to UNKNOWN.
    public static JGOSDKDataType fromJsonName(String jsonName) {
        // values() returns a fresh array on each call; the first match in declaration order wins.
        for (JGOSDKDataType type : JGOSDKDataType.values()) {
            if (kotlin.text.n_2.U1(type.getJsonName(), jsonName, true)) {
                return type;
            }
        }
        return JGOSDKDataType.UNKNOWN;
    }
}
