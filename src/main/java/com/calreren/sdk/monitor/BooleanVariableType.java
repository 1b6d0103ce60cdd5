/*
 * Boolean kind of variable value: a singleton ValueType whose convert hands the raw value to a
 * static helper and whose default is false, tagged with the BOOLEAN type name.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanVariableType extends ValueType {
    public static final BooleanVariableType INSTANCE = new BooleanVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.BOOLEAN;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.typeConverter.getClass();
        return coil.a_2.I(value);
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        // A boolean variable with no stored value starts as false; the time source is checked but
        // not used.
        return Boolean.FALSE;
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
