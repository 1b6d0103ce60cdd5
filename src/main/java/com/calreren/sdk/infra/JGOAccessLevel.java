/*
 * Lists access levels, each paired with a lower-case JSON string. Both getJsonValue and toString
 * return that string, so printing a level gives, for example, "on-demand" rather than ON_DEMAND.
 */
package com.calreren.sdk.infra;

public enum JGOAccessLevel {
    NONE("none"),
    DENIED("denied"),
    UNSUPPORTED("unsupported"),
    ON_DEMAND("on-demand"),
    FOREGROUND("foreground"),
    ALWAYS("always");
    
    /**
     * True for FOREGROUND, ALWAYS and ON_DEMAND. False for NONE, DENIED and UNSUPPORTED.
     */
    public final boolean getIncludesForegroundAccess() {
        return this == JGOAccessLevel.FOREGROUND || this == JGOAccessLevel.ALWAYS || this == JGOAccessLevel.ON_DEMAND;
    }
    
    private final String jsonValue;
    
    JGOAccessLevel(String jsonValue) {
        this.jsonValue = jsonValue;
    }
    
    public final String getJsonValue() {
        return this.jsonValue;
    }
    
    @Override
    public String toString() {
        return this.jsonValue;
    }
    
    public static kotlin.enums.EnumEntries getEntries() {
        return JGOAccessLevel.entries;
    }
    
    public static final AccessLevelCompanion Companion = new AccessLevelCompanion();
    
    /**
     * Built once from values(), so entries keeps declaration order.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
