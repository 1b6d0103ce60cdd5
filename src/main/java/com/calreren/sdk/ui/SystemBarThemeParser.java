/*
 * Maps text to a system bar theme by comparing it, ignoring case, with the LIGHT and then the DARK
 * JSON value. It returns null when neither matches.
 */
package com.calreren.sdk.ui;

public final class SystemBarThemeParser
{
    public static SystemBarTheme parseSystemBarTheme(final String s)
    {
        if (kotlin.text.StringsKt.equals(s, SystemBarTheme.LIGHT.getJsonValue(), true)) {
            return SystemBarTheme.LIGHT;
        }
        if (kotlin.text.StringsKt.equals(s, SystemBarTheme.DARK.getJsonValue(), true)) {
            return SystemBarTheme.DARK;
        }
        return null;
    }
}
