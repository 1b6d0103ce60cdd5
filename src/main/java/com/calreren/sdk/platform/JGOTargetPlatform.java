/*
 * Lists the platforms a target can be, and each one carries its lowercase string value.
 */
package com.calreren.sdk.platform;

import kotlin.enums.EnumEntries;

public enum JGOTargetPlatform {
    IOS("ios"),
    ANDROID("android"),
    WEB("web");

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final PlatformCompanion Companion = new PlatformCompanion();
    private final String value;

    JGOTargetPlatform(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Returns the lowercase value, so string concatenation gives "ios" while name() still
        // gives "IOS".
        return this.value;
    }
}
