/*
 * Lists upload states, each with a lower-case JSON string available through getJsonValue. toString
 * is not overridden, so printing a status gives the constant name (STARTED), not "started".
 * getEntries keeps declaration order.
 */
package com.calreren.sdk.infra;

public enum JGOUploadStatus {
    STARTED("started"),
    ERROR("error"),
    SUCCESS("success");
    
    private final String jsonValue;
    
    public final String getJsonValue() {
        return this.jsonValue;
    }
    
    JGOUploadStatus(String jsonValue) {
        this.jsonValue = jsonValue;
    }
    
    public static kotlin.enums.EnumEntries getEntries() {
        return JGOUploadStatus.entries;
    }
    
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
