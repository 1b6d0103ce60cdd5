/*
 * Looks up an action type by name without regard to case. Null, empty and unknown names give null;
 * an unknown name makes valueOf throw, and that failure is caught and dropped.
 */
package com.calreren.sdk.actiondata;

import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;

public final class JGOActionTypeParser {
    public static JGOActionType parse(String name) {
        // empty is 1 for a null or zero-length name, otherwise 0.
        int empty = name != null && name.length() != 0 ? 0 : 1;
        JGOActionType type = null;
        Object value = null;
        // The XOR is 0 only when empty is 1, so null and empty names skip the lookup.
        if ((1 ^ empty) == 0) {
            name = null;
        }
        if (name != null) {
            Object result;
            try {
                // Locale.ROOT keeps uppercasing the same on every device locale, so "date_picker"
                // is always looked up as "DATE_PICKER".
                String upperName = name.toUpperCase(Locale.ROOT);
                result = JGOActionType.valueOf(upperName);
            } catch (Throwable e) {
                // Any Throwable, such as IllegalArgumentException for an unknown name, becomes a
                // failure value instead of escaping.
                result = ResultKt.createFailure(e);
            }
            // unknown names map to null
            if (!(result instanceof Result.Failure)) {
                value = result;
            }
            type = (JGOActionType) value;
        }
        return type;
    }
}
