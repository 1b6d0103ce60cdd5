package com.calreren.sdk.box.params;

import enums.EnumEntryList;

/**
 * Kind of content a form text field holds. Unlike the font enums, these constants carry no
 * separate key string.
 */
public enum JGOFormTextAttributes$ContentType {
    NONE,
    USERNAME,
    CURRENT_PASSWORD,
    PHONE,
    POSTAL_CODE,
    NAME,
    GIVEN_NAME,
    FAMILY_NAME,
    EMAIL,
    FULL_STREET_ADDRESS,
    STREET_ADDRESS_LINE_1,
    STREET_ADDRESS_LINE_2,
    ADDRESS_LOCALITY,
    ADDRESS_REGION,
    COUNTRY;

    public static final ContentTypeCompanion Companion = new ContentTypeCompanion();

    public static EnumEntryList getEntries() {
        return entries;
    }

    private static final EnumEntryList entries = kotlin.enums.a_2.a(values());
}
