package com.calreren.sdk.box.params;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plain value types: numbers, booleans, lists and boxes. Numbers are read from numbers and
 * numeric strings, booleans from booleans, "true"/"false" and numbers (non-zero is true).
 */
public final class BasicValueType implements ValueType {
    /**
     * These are kind codes. Any code outside 0 to 4, not only BOX, reaches the default branch and
     * behaves as BOX.
     */
    public static final int DOUBLE = 0;
    public static final int FLOAT = 1;
    public static final int INT = 2;
    public static final int BOOLEAN = 3;
    public static final int LIST = 4;
    public static final int BOX = 5;

    public final int kind;
    public final Object defaultValue;

    public BasicValueType(int kind, Object defaultValue) {
        this.kind = kind;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object convert(Object value, IdGenerator typeConverter, ParseContext nestedContext) {
        switch (kind) {
            case DOUBLE: {
                Double d = toDouble(value);
                return d;
            }
            case FLOAT: {
                Double d = toDouble(value);
                return d != null ? Float.valueOf(d.floatValue()) : null;
            }
            // intValue truncates toward zero and clamps values out of range: "7.9" gives 7, -2.5
            // gives -2, 1e12 gives Integer.MAX_VALUE, and NaN gives 0.
            case INT: {
                Double d = toDouble(value);
                return d != null ? Integer.valueOf(d.intValue()) : null;
            }
            case BOOLEAN:
                return toBoolean(value);
            case LIST:
                if (value instanceof List) {
                    return value;
                }
                // Arrays.asList gives a fixed-size list backed by the array, so a write to either
                // one shows in the other.
                if (value instanceof Object[]) {
                    return Arrays.asList((Object[]) value);
                }
                // Any other iterable is copied once, in iteration order, into a new list.
                if (value instanceof Iterable) {
                    List<Object> list = new ArrayList<>();
                    for (Object item : (Iterable<?>) value) {
                        list.add(item);
                    }
                    return list;
                }
                return null;
            default:
                return value instanceof Box ? value : null;
        }
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    /** A number, or a string holding one (surrounding blanks ignored); anything else is null. */
    public static Double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Booleans count as numbers here, so a DOUBLE attribute given true becomes 1.0.
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1.0 : 0.0;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0.0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (s.equalsIgnoreCase("true")) {
                return Boolean.TRUE;
            }
            if (s.equalsIgnoreCase("false")) {
                return Boolean.FALSE;
            }
            // Other text is read as a number: "2" is true, "0.0" is false, "NaN" is true because
            // NaN never equals 0.0, and "yes" is null.
            Double d = toDouble(s);
            return d != null ? d != 0.0 : null;
        }
        return null;
    }
}
