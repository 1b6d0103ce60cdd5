package com.calreren.sdk.box.params;

import checks.Preconditions;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;

/**
 * The optional form of a source type: it converts the same way, but its default is null.
 */
public final class WrappedValueType implements ValueType {
    public final ValueType source;

    public WrappedValueType(ValueType valueType) {
        this.source = valueType;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        Preconditions.checkNotNull(idGenerator, "typeConverter");
        Preconditions.checkNotNull(parseContext, "nestedContext");
        return this.source.convert(value, idGenerator, parseContext);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        // The null default marks the value as optional; orDefault supplies a concrete one.
        return null;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        // Calling asOptional again adds another wrapper instead of returning this.
        return new WrappedValueType(this);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object value) {
        return Preconditions.withDefault(this, value);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        return Preconditions.parseValue(this, value, idGenerator, parseContext);
    }
}
