/*
 * A value type whose conversion is a single function applied to the raw input, paired with a fixed
 * default value. Optional and defaulted variants and parsing are handed to WrappedValueType and
 * ValueTypes.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.functions.Function1;

public final class CoercedValueType implements ValueType {
    public final Object value;
    public final Function1 coercer;

    /**
     * The function is kept as coercer; whatever it returns, null included, is what convert
     * returns.
     */
    public CoercedValueType(Object value, Function1 stringRegex) {
        Intrinsics.checkNotNullParameter(stringRegex, "coerceFun");
        this.value = value;
        this.coercer = stringRegex;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object input, IdGenerator idGenerator, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
        Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
        // The type converter and context are only null-checked here; neither reaches the coercer.
        return this.coercer.invoke(input);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        return this.value;
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        return new WrappedValueType(this);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object defaultValue) {
        return ValueTypes.withDefault(this, defaultValue);
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object input, IdGenerator idGenerator, ParseContext parseContext) {
        return ValueTypes.parseValue(this, input, idGenerator, parseContext);
    }
}
