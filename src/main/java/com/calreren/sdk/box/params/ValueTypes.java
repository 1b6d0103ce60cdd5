/*
 * Defines the shared value types used by attributes: basic types with their defaults, and derived
 * types made by wrapping them in adapters that set a default, filter values or map them. The
 * static helpers create those adapters by kind. parseValue and convertValue turn a raw value into
 * a typed one and fall back to the type's default.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.functions.Function1;
import java.util.Collections;

public final class ValueTypes {
    public static final ValueTypes INSTANCE = new ValueTypes();
    public static final StringValueType STRING = new StringValueType(null);
    public static final ValueType DOUBLE = new BasicValueType(BasicValueType.DOUBLE, 0.0);
    public static final ValueType FLOAT = new BasicValueType(BasicValueType.FLOAT, 0.0f);
    public static final ValueType INT = new BasicValueType(BasicValueType.INT, 0);
    public static final ValueType BOOLEAN = new BasicValueType(BasicValueType.BOOLEAN, false);
    public static final ValueType LIST = new BasicValueType(BasicValueType.LIST, Collections.emptyList());
    public static final ValueType BOX = new BasicValueType(BasicValueType.BOX, null);
    /**
     * ANY passes every value through unchanged.
     */
    public static final ValueType ANY = new CoercedValueType(null, value -> value);
    public static final ValueType finiteDoubleType;
    public static final ValueType finiteFloatType;
    public static final ValueType layoutDimensionType;
    public static final ValueType uDoubleType;
    public static final ValueType uFloatType;
    public static final ValueTypeAdapter uIntType;
    public static final ValueType unitIntervalFloatType;

    /**
     * Order matters: finiteDoubleType and finiteFloatType must be assigned before the types mapped
     * from them, or those map calls would be made on null.
     */
    static
    {
        uIntType = mapType(INT, (Function1) UIntClamp.INSTANCE);

        // The casts below rely on these restricted types being ValueTypeAdapter instances; any
        // other type would throw ClassCastException while the class loads.
        finiteDoubleType = DOUBLE.withDefault(0.0).restrict((Function1) FiniteDoubleValidator.INSTANCE);

        finiteFloatType = FLOAT.withDefault(0.0f).restrict((Function1) FiniteFloatValidator.INSTANCE);

        uDoubleType = (((ValueTypeAdapter)finiteDoubleType) .map((Function1) UDoubleClamp.INSTANCE));



        // BoxBorderAttributes uses this type for each border width, so border widths go through
        // FiniteFloatValidator and then UFloatClamp.
        uFloatType = ((ValueTypeAdapter)finiteFloatType) .map((Function1) UFloatClamp.INSTANCE);


        unitIntervalFloatType = ((ValueTypeAdapter)finiteFloatType) .map((Function1) UnitIntervalFloatClamp.INSTANCE);


        layoutDimensionType = ((ValueTypeAdapter)finiteFloatType) .map((Function1) LayoutDimensionClamp.INSTANCE);
    }

    public static ValueType doubleWithinRange(Double min, Double max, double defValue)

    {
        // The caller's default is applied before the range mapping, while floatWithinRange below
        // always uses 0.0f as its default.
        return (finiteDoubleType.withDefault(Double.valueOf(defValue)).map((Function1) new DoubleWithinRangeValidator(min ,max)));
    }

    public static ValueType floatWithinRange(Float min, Float max)
    {
        return (finiteFloatType.withDefault(Float.valueOf(0.0f)).map((Function1) new FloatWithinRangeValidator(min, max)));
    }

    /** The source type with [value] as its default. */
    public static ValueTypeAdapter withDefault(ValueType type, Object value) {
        // The last constructor argument selects the adapter kind, as these three helpers show: 2
        // sets a default, 0 filters and 1 maps.
        return new ValueTypeAdapter(type, value, 2);
    }

    /** The source type keeping only converted values that pass the predicate. */
    public static ValueTypeAdapter filterType(ValueType type, Function1 predicate) {
        return new ValueTypeAdapter(type, predicate, 0);
    }

    /** The source type with converted values mapped through the function. */
    public static ValueTypeAdapter mapType(ValueType type, Function1 transform) {
        return new ValueTypeAdapter(type, transform, 1);
    }

    /** The converted value, or the type's default when conversion gives null. */
    public static Object parseValue(ValueType type, Object value, IdGenerator typeConverter, ParseContext context) {
        Object converted = type.convert(value, typeConverter, context);
        // A null conversion result is replaced by getDefaultValue, so this returns null only when
        // the type's default is also null.
        return converted != null ? converted : type.getDefaultValue();
    }

    /** Like parseValue, outside of any expression evaluation. */
    public static Object convertValue(ValueType type, Object value, IdGenerator typeConverter) {
        // NodeAttribute.updateValue converts through this method, passing the node's id generator
        // and an empty parse context.
        return parseValue(type, value, typeConverter, ParseContext.EMPTY);
    }
}
