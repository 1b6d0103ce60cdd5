/*
 * Character predicate that matches any character occurring in a given string. It also keeps a
 * readable description of that set, in which a literal space is replaced by the words "or space".
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterSet extends CharPredicate {
    public final String characters;
    public final String description;

    public CharacterSet(String characters) {
        this.characters = characters;
        // A space is described in words rather than shown literally
        if (kotlin.text.StringsKt.contains(characters, ' ', false)) {
            StringBuilder builder = new StringBuilder();
            StringBuilder withoutSpaces = new StringBuilder();
            // Copies each non-space character, so "a b" gives the description "ab or space", while
            // matches still tests the stored string "a b", which keeps the space.
            for (int i = 0; i < characters.length(); i++) {
                char charAt = characters.charAt(i);
                if ((charAt == ' ' ? 1 : 0) == 0) {
                    withoutSpaces.append(charAt);
                }
            }
            String s = withoutSpaces.toString();
            Intrinsics.checkNotNullExpressionValue(s, "filterNotTo(StringBuilder(), predicate).toString()");
            // Reassigns only the parameter; the field set above keeps the original characters, so
            // the description text never affects matching.
            characters = builder.append(s).append(" or space").toString();
        }
        description = characters;
    }

    @Override
    public final boolean matches(char c) {
        return kotlin.text.StringsKt.contains(characters, c, false);
    }

    @Override
    public final String getDescription() {
        return description;
    }
}
