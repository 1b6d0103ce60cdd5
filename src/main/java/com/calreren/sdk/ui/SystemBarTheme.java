/*
 * Light and dark bar themes, each carrying its JSON text: LIGHT gives "light" and DARK gives
 * "dark". The companion is a SystemBarThemeParser created at class load.
 */
package com.calreren.sdk.ui;

public enum SystemBarTheme {
    LIGHT("light"),
    DARK("dark")
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES;
    public static final SystemBarThemeParser Companion;
    private final String jsonValue;

    SystemBarTheme(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getJsonValue() {
        return jsonValue;
    }

    static {
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new SystemBarThemeParser();
    }
}
