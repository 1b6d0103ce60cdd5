/*
 * Lists the kinds of content a form text field can hold, from usernames and passwords to names,
 * email, address parts and country. The constants carry no data, so only the name and ordinal
 * identify each one.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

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

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
