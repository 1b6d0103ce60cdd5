package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.util.IdGenerator;
import preconditions.Preconditions2;

public final class StringVariableType extends ValueType {
    public static final StringVariableType INSTANCE = new StringVariableType();
    public static final JGOVariableValueType$Name type = JGOVariableValueType$Name.STRING;

    /**
     * Conversion uses the static IdGenerator.toText. The instance in context is only dereferenced.
     */
    @Override
    public final Object convert(Object value, VariableContext context) {
        Preconditions2.checkParameterNotNull(context, "context");
        context.typeConverter.getClass();
        return IdGenerator.toText(value);
    }

    /**
     * An unset string variable reads as the empty string, never null.
     */
    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Preconditions2.checkParameterNotNull(timeSource, "timeSource");
        return "";
    }

    @Override
    public final JGOVariableValueType$Name getType() {
        return type;
    }
}
