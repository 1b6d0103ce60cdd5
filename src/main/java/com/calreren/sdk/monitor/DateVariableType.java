/*
 * Date kind of variable value: convert asks the context's type converter for a date using the
 * default parse context and the context's scheduler, and the default is the current timestamp read
 * from the given time source.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class DateVariableType extends ValueType {
    public static final DateVariableType INSTANCE = new DateVariableType();
    public static final JGOVariableValueType.Name type = JGOVariableValueType.Name.DATE;

    @Override
    public final Object convert(Object value, VariableContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only touches the companion before ParseContext.DEFAULT is read; the call does not change
        // the result.
        ParseContext.Companion.getClass();
        return context.typeConverter.toDate(value, ParseContext.DEFAULT, context.scheduler, null);
    }

    @Override
    public final Object defaultValue(TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        // Unlike the other value types, this default depends on when it is asked, so two calls can
        // give different values.
        return InfraUtilsKt.currentTimeStamp(timeSource);
    }

    @Override
    public final JGOVariableValueType.Name getType() {
        return type;
    }
}
