package com.calreren.sdk.ui;

public enum SystemBarTheme {
    /**
     * The strings are the JSON form returned by getJsonValue and do not change when a constant is
     * renamed.
     */
    LIGHT("light"),
    DARK("dark")
    ;
    private static final enums.EnumEntries $ENTRIES;
    public static final SystemBarThemeParser Companion;
    private final String jsonValue;

    SystemBarTheme(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getJsonValue() {
        return jsonValue;
    }

    static {
        $ENTRIES = kotlin.enums.a_2.a(values());
        Companion = new SystemBarThemeParser();
    }
}
