/*
 * String kind of variable value: convert turns any value into text with IdGenerator.toText, and a
 * new string variable starts as an empty string.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.internal.Intrinsics;

public final class StringVariableType extends ValueType {
    public static final StringVariableType INSTANCE = new StringVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.STRING;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This only null-checks the context's converter; the conversion itself is the static call
        // below.
        context.typeConverter.getClass();
        return IdGenerator.toText(value);
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        return "";
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
