/*
 * Parses text into a HexColor. Null or rejected text yields null, except "transparent" in any
 * letter case, which yields the shared TRANSPARENT color.
 */
package com.calreren.sdk.util;

public final class ColorParser {
    public static HexColor parse(String text) {
        if (text != null) {
            try {
                return new HexColor(text);
            } catch (IllegalArgumentException e) {
                if (kotlin.text.StringsKt.equals("transparent", text, true)) {
                    HexColor.Companion.getClass();
                    return HexColor.Companion.getTRANSPARENT();
                }
            }
        }
        return null;
    }
}
