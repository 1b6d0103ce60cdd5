/*
 * Turns a character-class name into a CharPredicate. Six fixed names map to shared singleton
 * matchers. A bracketed list becomes a CharacterSet of its inner characters, and any other text
 * yields null.
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterClassParser {
    /**
     * Matching of the fixed names is exact and case-sensitive, so "Digits" falls through to the
     * bracket check and returns null.
     */
    public static CharPredicate parse(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        switch (value) {
            case "special":
                return SpecialCharacterMatcher.INSTANCE;
            case "digits":
                return DigitCharacters.INSTANCE;
            case "unicode":
                return UnicodeCharacters.INSTANCE;
            case "lower":
                return LowerCaseCharacters.INSTANCE;
            case "upper":
                return UpperCaseCharacters.INSTANCE;
            case "ascii-printable":
                return AsciiPrintableCharacters.INSTANCE;
            default:
                break;
        }
        // A bracketed list such as "[abc]" names its characters explicitly
        CharPredicate characterClass;
        if (kotlin.text.StringsKt.startsWith(value, "[", false) && kotlin.text.StringsKt.endsWith(value, "]", false)) {
            // Strips only the outer brackets, with no range expansion: "[a-z]" yields the three
            // literal characters 'a', '-' and 'z', and "[]" yields an empty set that matches
            // nothing.
            String characters = value.substring(1, value.length() - 1);
            Intrinsics.checkNotNullExpressionValue(characters, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            characterClass = new CharacterSet(characters);
        } else {
            characterClass = null;
        }
        return characterClass;
    }
}
