/*
 * Object kind of variable value: convert returns the value unchanged and the default is null, so
 * values of any shape are kept exactly as given.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.TimeSource;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectVariableType extends ValueType {
    public static final ObjectVariableType INSTANCE = new ObjectVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.OBJECT;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No checking or conversion happens here; the caller gets back the same reference it
        // passed in.
        return value;
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        return null;
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
