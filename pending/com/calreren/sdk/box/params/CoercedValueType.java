package com.calreren.sdk.box.params;

import checks.Preconditions;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import functions.ScannerFactory;

/**
 * A value type whose conversion is a plain function call and whose default is one fixed value.
 */
public final class CoercedValueType implements ValueType {
    public final Object value;
    public final ScannerFactory coercer;

    public CoercedValueType(Object value, ScannerFactory stringRegex) {
        Preconditions.checkNotNull(stringRegex, "coerceFun");
        this.value = value;
        this.coercer = stringRegex;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object input, IdGenerator idGenerator, ParseContext parseContext) {
        Preconditions.checkNotNull(idGenerator, "typeConverter");
        Preconditions.checkNotNull(parseContext, "nestedContext");
        // The converter and context are only checked for null. The coercer's result is returned as
        // it is, null included.
        return this.coercer.invoke(input);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        // Every call returns the same object, so a mutable default would be shared by all users.
        return this.value;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        return new WrappedValueType(this);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object defaultValue) {
        return Preconditions.withDefault(this, defaultValue);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object input, IdGenerator idGenerator, ParseContext parseContext) {
        return Preconditions.parseValue(this, input, idGenerator, parseContext);
    }
}
