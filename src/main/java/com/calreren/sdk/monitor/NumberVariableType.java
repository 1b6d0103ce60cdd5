/*
 * Number kind of variable value: convert accepts a Number, a numeric String or a Duration and
 * yields null for anything else, and a new number variable starts at zero.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.util.Duration;
import kotlin.jvm.internal.Intrinsics;

public final class NumberVariableType extends ValueType {
    public static final NumberVariableType INSTANCE = new NumberVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.NUMBER;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Number numberValue;
        Intrinsics.checkNotNullParameter(context, "context");

        if (value instanceof Number) {
            numberValue = coil.a_2.W((Number) value);
        } else if (value instanceof String) {
            String textStr = (String) value;
            Double doubleVal = null;

            if (textStr != null) {
                doubleVal = kotlin.text.StringsKt.toDoubleOrNull(textStr);
            }

            numberValue = null;
            if (doubleVal != null) {
                numberValue = coil.a_2.W(doubleVal);
            }
        } else if (value instanceof Duration) {
            return ((Duration) value).millis;
        } else {
            // Any other type, including null (which fails every instanceof test), converts to null
            // rather than failing.
            numberValue = null;
        }
        return numberValue;
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        // The default is an Integer zero.
        return 0;
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
