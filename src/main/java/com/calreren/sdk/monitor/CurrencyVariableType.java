/*
 * Currency kind of variable value: a singleton ValueType that passes conversion to a static helper
 * and has no default, tagged with the CURRENCY type name.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyVariableType extends ValueType {
    public static final CurrencyVariableType INSTANCE = new CurrencyVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.CURRENCY;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return coil.a_2.t.K(value);
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        // Null rather than a zero amount, so a fresh currency variable has no value at all.
        return null;
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
