/*
 * Lists three phone number output styles: national, international and E.164. getEntries returns
 * them in declaration order, and a static Companion instance is created with the enum.
 */
package com.calreren.sdk.infra;

public enum JGOPhoneNumberFormat {
    NATIONAL,
    INTERNATIONAL,
    E164;
    
    public static kotlin.enums.EnumEntries getEntries() {
        return JGOPhoneNumberFormat.entries;
    }
    
    public static final PhoneNumberFormatCompanion Companion = new PhoneNumberFormatCompanion();
    
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
