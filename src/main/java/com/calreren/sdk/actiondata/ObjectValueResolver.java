package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.params.ValueType;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;

/**
 * Holds a fixed value and converts it to the requested ValueType on each resolve call, using the
 * held IdGenerator and the default parse context.
 */
public final class ObjectValueResolver implements ValueResolver {
    public final Object value;
    public final IdGenerator context;

    public ObjectValueResolver(Object value, IdGenerator context) {
        this.value = value;
        this.context = context;
    }

    @Override
    public final Object resolve(ValueType valueType) {
        ParseContext parseContext = ParseContext.DEFAULT;
        return valueType.convert(value, context, parseContext);
    }
}
