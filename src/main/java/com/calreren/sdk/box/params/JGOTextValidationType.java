/*
 * Lists the kinds of text validation, each tied to the camel-case name used for it in json.
 */
package com.calreren.sdk.box.params;

import kotlin.enums.EnumEntries;

public enum JGOTextValidationType {
    MINLENGTH("minLength"),
    MAXLENGTH("maxLength"),
    MINVALUE("minValue"),
    MAXVALUE("maxValue"),
    REQUIRED("required"),
    ALLOWED("allowed"),
    REGEX("regex"),
    MATCHES("matches");

    public static final TextValidationTypeCompanion Companion = new TextValidationTypeCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * AllowedCharsValidator reads ALLOWED's "allowed" through this getter and passes it to its
     * superclass.
     */
    public final String getJsonValue() {
        return jsonValue;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String jsonValue;

    private JGOTextValidationType(String str) {
        jsonValue = str;
    }
}
