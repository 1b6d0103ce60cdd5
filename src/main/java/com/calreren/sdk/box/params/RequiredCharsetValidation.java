/*
 * Requires at least one character of the text to satisfy the stored character predicate, and puts
 * the predicate's display name in its error.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.util.CharPredicate;

public final class RequiredCharsetValidation extends TextValidation {
    public final CharPredicate charset;

    public RequiredCharsetValidation(CharPredicate charPredicate) {
        super(JGOTextValidationType.REQUIRED.getJsonValue());
        Intrinsics.checkNotNullParameter(charPredicate, "charset");
        this.charset = charPredicate;
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public String getErrorMessage() {
        StringBuilder sb = new StringBuilder("Requires one or more ");
        // E.g. a display name of "digit" gives "Requires one or more digit.".
        sb.append(this.charset.getDisplayName());
        sb.append('.');
        return sb.toString();
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public boolean validate(String text, ValidationContext form) {
        // Stops at the first matching character; an empty text, or one with no match, returns
        // false.
        CharPredicate charPredicate = this.charset;
        int i = 0;
        while (true) {
            if (i >= text.length()) {
                return false;
            }
            if (charPredicate.matches(text.charAt(i))) {
                return true;
            }
            i++;
        }
    }
}
