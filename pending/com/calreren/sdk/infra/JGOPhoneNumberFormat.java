package com.calreren.sdk.infra;

/**
 * Plain constants with no JSON value. entries is built from values(), so it follows declaration
 * order.
 */
public enum JGOPhoneNumberFormat {
    NATIONAL,
    INTERNATIONAL,
    E164;
    
    public static enumsupport.EntryList getEntries() {
        return JGOPhoneNumberFormat.entries;
    }
    
    public static final PhoneNumberFormatCompanion Companion = new PhoneNumberFormatCompanion();
    
    private static final enumsupport.EntryList entries = kotlin.enums.a_2.a(values());
}
