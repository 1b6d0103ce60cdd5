package com.calreren.sdk.box.params;

import checks.Preconditions;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import functions.ScannerFactory;

/**
 * Wraps a source type, and mode picks the behavior. Mode 0 keeps converted values that pass the
 * predicate in arg. Mode 1 maps them through the function in arg. Any other mode uses arg as the
 * default.
 */
public final class ValueTypeAdapter implements ValueType {
    public final int mode;
    public final ValueType source;
    public final Object arg;

    public ValueTypeAdapter(ValueType valueType, Object arg, int mode) {
        this.mode = mode;
        this.source = valueType;
        this.arg = arg;
    }

    /**
     * Every mode builds the same filtered type; the switch does not change the result.
     */
    public ValueTypeAdapter filter(ScannerFactory stringRegex) {
        switch (this.mode) {
            case 0:
                return Preconditions.filterType(this, stringRegex);
            case 1:
                return Preconditions.filterType(this, stringRegex);
            default:
                return Preconditions.filterType(this, stringRegex);
        }
    }

    public ValueTypeAdapter map(ScannerFactory stringRegex) {
        switch (this.mode) {
            case 0:
                return Preconditions.mapType(this, stringRegex);
            case 1:
                return Preconditions.mapType(this, stringRegex);
            default:
                return Preconditions.mapType(this, stringRegex);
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
                Preconditions.checkNotNull(idGenerator, "typeConverter");
                Preconditions.checkNotNull(parseContext, "nestedContext");
                Object converted = source.convert(value, idGenerator, parseContext);
                // A null value, or one the predicate rejects, becomes null rather than the source
                // default.
                return (converted != null && ((Boolean) ((ScannerFactory) arg).invoke(converted)).booleanValue()) ? converted : absent;
            case 1:
                Preconditions.checkNotNull(idGenerator, "typeConverter");
                Preconditions.checkNotNull(parseContext, "nestedContext");
                Object converted2 = source.convert(value, idGenerator, parseContext);
                if (converted2 != null) {
                    mapped = ((ScannerFactory) arg).invoke(converted2);
                } else {
                    mapped = absent;
                }
                // A mapping result of null stays null.
                return mapped != null ? mapped : absent;
            default:
                Preconditions.checkNotNull(idGenerator, "typeConverter");
                Preconditions.checkNotNull(parseContext, "nestedContext");
                // Conversion passes through unchanged; only the default differs.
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
                return source.getDefaultValue();
            case 1:
                // The source default is mapped too, so the function must accept whatever the
                // source gives, null included.
                return ((ScannerFactory) arg).invoke(source.getDefaultValue());
            default:
                // arg is returned as the default without any conversion.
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
                return Preconditions.withDefault(this, value);
            case 1:
                return Preconditions.withDefault(this, value);
            default:
                return Preconditions.withDefault(this, value);
        }
    }

    @Override // com.calreren.sdk.box.params.ValueType
    public Object parse(Object value, IdGenerator idGenerator, ParseContext parseContext) {
        switch (this.mode) {
            case 0:
                return Preconditions.parseValue(this, value, idGenerator, parseContext);
            case 1:
                return Preconditions.parseValue(this, value, idGenerator, parseContext);
            default:
                return Preconditions.parseValue(this, value, idGenerator, parseContext);
        }
    }
}
