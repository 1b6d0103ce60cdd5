package com.calreren.sdk.jslite;

import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.Measurement;
import java.util.List;

public final class ValueConverter {

    public static double toDouble(Object value) {
        double result;
        if (value instanceof Number) {
            result = ((Number) value).doubleValue();
        } else if (value instanceof String) {
            Double parsed = kotlin.text.StringsKt.toDoubleOrNull((String) value);
            // A string that does not parse as a number, such as "abc", gives NaN.
            result = parsed != null ? parsed : Double.NaN;
        } else if (value instanceof Boolean) {
            result = ((Boolean) value) ? 1.0 : 0.0;
        } else if (value instanceof Duration) {
            result = ((Duration) value).millis;
        } else if (value instanceof Measurement) {
            result = ((Measurement) value).getAmount().doubleValue();
        } else {
            // Null counts as 0.0, while any other unknown type gives NaN.
            if (value == null) {
                return 0.0;
            }

            result = Double.NaN;
        }

        return result;
    }

    public static Long toLong(Object value) {
        Long result = null;

        if (value instanceof Number) {
            result = ((Number) value).longValue();
        } else if (value instanceof String) {
            String text = (String) value;
            if (!kotlin.text.StringsKt.isBlank(text)) {
                Long parsed = kotlin.text.StringsKt.toLongOrNull(text);
                if (parsed == null) {
                    // A decimal string is parsed as a double and truncated toward zero by the
                    // cast, so "3.9" gives 3 and "-3.9" gives -3. Blank strings and other
                    // non-numbers leave the result null.
                    Double parsedDouble = kotlin.text.StringsKt.toDoubleOrNull(text);
                    if (parsedDouble != null) {
                        result = (long) parsedDouble.doubleValue();
                    }
                } else {
                    result = parsed;
                }
            }
        } else if (value instanceof Boolean) {
            result = !(Boolean) value ? 0L : 1L;
        } else if (value == null) {
            result = 0L;
        } else if (value instanceof Duration) {
            result = ((Duration) value).millis;
        } else if (value instanceof Measurement) {
            result = ((Measurement) value).getAmount().longValue();
        } else if (value instanceof List) {
            // Only empty and single-element lists have a numeric value.
            int size = ((List) value).size();
            if (size == 0) {
                result = 0L;
            } else if (size == 1) {
                // A single element is converted recursively, so a list holding "7" gives 7 and
                // nested one-element lists unwrap the same way. Lists of two or more elements, and
                // any other type, give null.
                result = toLong(((List) value).get(0));
            }
        }

        return result;
    }
}
