/*
 * Makes a value type optional: conversion defers to the wrapped type, while the default is always
 * null.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;

public final class WrappedValueType implements ValueType {
    public final ValueType source;

    public WrappedValueType(ValueType valueType) {
        this.source = valueType;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
        Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
        return this.source.convert(value, idGenerator, parseContext);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        // Ignores the source's default entirely.
        return null;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        // Wraps again rather than returning this, so repeated calls nest wrappers.
        return new WrappedValueType(this);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object value) {
        // orDefault and parse go through ValueTypes with this wrapper, not the source, as the
        // type.
        return ValueTypes.withDefault(this, value);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        return ValueTypes.parseValue(this, value, idGenerator, parseContext);
    }
}
