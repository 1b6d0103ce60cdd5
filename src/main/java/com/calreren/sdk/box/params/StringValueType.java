package com.calreren.sdk.box.params;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;

/**
 * Text values: strings as they are, numbers and booleans in their text form (whole numbers
 * without a fraction, so 3.0 reads "3"). Lists, maps and other objects are no text.
 */
public final class StringValueType implements ValueType {
    public final String defaultValue;

    public StringValueType(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object convert(Object value, IdGenerator typeConverter, ParseContext nestedContext) {
        if (value instanceof String) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
            return String.valueOf(value);
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        return null;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Text values with the given default.
     */
    public StringValueType withDefaultText(String defaultValue) {
        return new StringValueType(defaultValue);
    }
}
