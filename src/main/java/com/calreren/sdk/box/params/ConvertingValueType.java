/*
 * A value type that hands conversion to the type converter together with the stored SceneClock,
 * has no default value, and types its defaulting and parsing to Duration.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.infra.SceneClock;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.IdGenerator;

public final class ConvertingValueType implements ValueType {
    public final SceneClock rawType;

    public ConvertingValueType(SceneClock rawType) {
        this.rawType = rawType;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
        Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
        // Passes ParseContext.EMPTY in place of the given context, so the conversion never sees
        // nested-context values; the last argument is null.
        return idGenerator.convert(value, ParseContext.EMPTY, this.rawType, null);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        return null;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        return new WrappedValueType(this);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object value) {
        // The default must be a Duration or null; any other object fails the cast with
        // ClassCastException.
        return ValueTypes.withDefault(this, (Duration) value);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        // The parsed result is cast to Duration, so a parse that yields any other type fails here.
        return (Duration) ValueTypes.parseValue(this, value, idGenerator, parseContext);
    }
}
