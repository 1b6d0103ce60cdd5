/*
 * Maps a unit name to JGODistanceUnit case-insensitively, accepting singular, plural, abbreviated
 * and British spellings. Null or unrecognized text returns null.
 */
package com.calreren.sdk.util;

import java.util.Locale;

public final class DistanceUnitParser {
    public static JGODistanceUnit parse(String value) {
        // Lower-casing with Locale.ROOT lets "KM" and "Miles" match the lowercase cases below.
        String lowerCase = value != null ? value.toLowerCase(Locale.ROOT) : null;
        if (lowerCase != null) {
            switch (lowerCase) {
                case "mile":
                case "mi":
                case "miles":
                    return JGODistanceUnit.MILE;
                case "kilometer":
                case "km":
                case "kilometers":
                case "kilometre":
                case "kilometres":
                    return JGODistanceUnit.KILOMETER;
            }
        }
        return null;
    }
}
