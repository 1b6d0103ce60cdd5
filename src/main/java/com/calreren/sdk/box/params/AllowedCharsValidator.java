/*
 * Checks that a text value is built only from allowed characters: each character must pass at
 * least one CharPredicate from an insertion-ordered set. The error message is built from the
 * predicates' descriptions, and the validator registers under the ALLOWED validation type's json
 * value.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.util.CharPredicate;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class AllowedCharsValidator extends TextValidation {
    public final Set<CharPredicate> allowedChars;

    public AllowedCharsValidator(LinkedHashSet linkedHashSet) {
        super(JGOTextValidationType.ALLOWED.getJsonValue());
        allowedChars = linkedHashSet;
    }

    @Override
    public final String getErrorMessage() {
        // Descriptions are joined with a comma and no space, with no limit on how many, so
        // predicates described as "digits" and "letters" give "May only include digits,letters."
        return "May only include " + CollectionsKt.joinToString(allowedChars, ",", "", "", -1, "...", charset -> charset.getDescription()) + '.';
    }

    @Override
    public final boolean validate(String str, ValidationContext context) {
        // Every character has to match at least one of the allowed charsets.
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            Iterable iterable = allowedChars;
            boolean matched = false;
            // An empty predicate set skips the scan and leaves matched false, so any non-empty
            // input fails. An empty input passes because the outer loop never runs.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (((CharPredicate) it.next()).test(charAt)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }
}
