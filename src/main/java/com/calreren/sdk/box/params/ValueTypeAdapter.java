/*
 * Derives a value type from a source type in one of three ways chosen by mode. Mode 0 filters
 * converted values through a predicate, mode 1 maps them through a function, and any other mode
 * keeps the source conversion but replaces the default with a fixed value. The function or default
 * is held in arg, and filter, map, orDefault and asOptional stack further adapters or wrappers on
 * top of this one.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.functions.Function1;

public final class ValueTypeAdapter implements ValueType {
    /**
     * Selects how convert and getDefaultValue use arg; only 0 and 1 are told apart.
     */
    public final int mode;
    public final ValueType source;
    /**
     * Predicate for mode 0, mapping function for mode 1, default value otherwise; modes 0 and 1
     * cast it to Function1.
     */
    public final Object arg;

    public ValueTypeAdapter(ValueType valueType, Object arg, int mode) {
        this.mode = mode;
        this.source = valueType;
        this.arg = arg;
    }

    /**
     * In every mode this builds a new filtering layer over this adapter, so its predicate sees
     * values already produced here.
     */
    public ValueTypeAdapter filter(Function1 stringRegex) {
        switch (this.mode) {
            case 0:
                return ValueTypes.filterType(this, stringRegex);
            case 1:
                return ValueTypes.filterType(this, stringRegex);
            default:
                return ValueTypes.filterType(this, stringRegex);
        }
    }

    /**
     * As with filter, every mode builds a mapping layer over this adapter.
     */
    public ValueTypeAdapter map(Function1 stringRegex) {
        switch (this.mode) {
            case 0:
                return ValueTypes.mapType(this, stringRegex);
            case 1:
                return ValueTypes.mapType(this, stringRegex);
            default:
                return ValueTypes.mapType(this, stringRegex);
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object convert(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        Object mapped;
        int mode = this.mode;
        Object arg = this.arg;
        Object absent = null;
        ValueType source = this.source;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
                Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
                Object converted = source.convert(value, idGenerator, parseContext);
                // A null conversion and a false predicate both give null; e.g. with predicate x >
                // 0, a converted 5 is returned and a converted -1 becomes null.
                return (converted != null && ((Boolean) ((Function1) arg).invoke(converted)).booleanValue()) ? converted : absent;
            case 1:
                Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
                Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
                Object converted2 = source.convert(value, idGenerator, parseContext);
                // The function runs only on non-null conversions, so a null from the source stays
                // null without calling it.
                if (converted2 != null) {
                    mapped = ((Function1) arg).invoke(converted2);
                } else {
                    mapped = absent;
                }
                return mapped != null ? mapped : absent;
            default:
                Intrinsics.checkNotNullParameter(idGenerator, "typeConverter");
                Intrinsics.checkNotNullParameter(parseContext, "nestedContext");
                return source.convert(value, idGenerator, parseContext);
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object getDefaultValue() {
        int mode = this.mode;
        Object arg = this.arg;
        ValueType source = this.source;
        switch (mode) {
            case 0:
                // The filtering mode does not test its own default against the predicate.
                return source.getDefaultValue();
            case 1:
                // The mapping function is applied to the source default even when that is null,
                // since convert's null guard does not apply here.
                return ((Function1) arg).invoke(source.getDefaultValue());
            default:
                // Any other mode returns arg itself, while convert above defers wholly to the
                // source.
                return arg;
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public WrappedValueType asOptional() {
        switch (this.mode) {
            case 0:
                return new WrappedValueType(this);
            case 1:
                return new WrappedValueType(this);
            default:
                return new WrappedValueType(this);
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public ValueTypeAdapter orDefault(Object value) {
        switch (this.mode) {
            case 0:
                return ValueTypes.withDefault(this, value);
            case 1:
                return ValueTypes.withDefault(this, value);
            default:
                return ValueTypes.withDefault(this, value);
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        switch (this.mode) {
            case 0:
                return ValueTypes.parseValue(this, value, idGenerator, parseContext);
            case 1:
                return ValueTypes.parseValue(this, value, idGenerator, parseContext);
            default:
                return ValueTypes.parseValue(this, value, idGenerator, parseContext);
        }
    }
}
