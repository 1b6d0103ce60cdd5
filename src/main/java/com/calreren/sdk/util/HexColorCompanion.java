package com.calreren.sdk.util;

/**
 * Reads colour texts that may be missing or malformed.
 */
public final class HexColorCompanion {
    /**
     * Returns the colour for text in #RRGGBB or #RRGGBBAA form, and null for null or any other text.
     */
    public static HexColor parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new HexColor(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
