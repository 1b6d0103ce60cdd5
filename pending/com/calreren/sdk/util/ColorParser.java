package com.calreren.sdk.util;

public final class ColorParser {
    /**
     * Null or rejected text gives null. The "transparent" check runs only after the Color
     * constructor rejects the text.
     */
    public static Color parse(String text) {
        if (text != null) {
            try {
                return new Color(text);
            } catch (IllegalArgumentException e) {
                if (kotlin.text.n_2.U1("transparent", text, true)) {
                    Color.Companion.getClass();
                    return Color.TRANSPARENT;
                }
            }
        }
        return null;
    }
}
