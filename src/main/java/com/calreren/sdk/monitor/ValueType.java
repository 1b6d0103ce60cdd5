package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;

/**
 * The type of a variable: converts raw values to it and gives the value of an unset variable.
 */
public abstract class ValueType {
    /** The value in this type; a value that doesn't convert gives null. */
    public abstract Object convert(Object value, VariableContext context);

    /** The value of a variable of this type that has none. */
    public abstract Object defaultValue(TimeSource timeSource);

    public abstract JGOVariableValueType.Name getType();

    /** A raw value from a scene or the server, in this type. */
    public Object parse(Object value, VariableContext context) {
        return convert(value, context);
    }

    /** A value from an expression, in this type. */
    public Object coerce(Object value, VariableContext context) {
        return convert(value, context);
    }
}
