package com.calreren.sdk.box.params;

import intrinsics.Preconditions;

/**
 * Shared value types. Each derived float or double type applies its mapping on top of the finite
 * base type's restriction and default.
 */
public final class ValueTypes {
    public static final ValueTypes INSTANCE = new ValueTypes();
    public static final ValueType finiteDoubleType;
    public static final ValueType finiteFloatType;
    public static final ValueType layoutDimensionType;
    public static final ValueType uDoubleType;
    public static final ValueType uFloatType;
    public static final ValueTypeAdapter uIntType;
    public static final ValueType unitIntervalFloatType;

    /**
     * finiteDoubleType and finiteFloatType must be built first, because every later type here is
     * derived from one of them.
     */
    static
    {
        uIntType = Preconditions.createAdapter(com.google.android.gms.wearable.internal.f0_2.c, JGONodeAttributeValueType$Companion$UIntType$1.INSTANCE);

        finiteDoubleType = com.google.android.gms.wearable.internal.g_2.d.withDefault(0.0).restrict(JGONodeAttributeValueType$Companion$FiniteDoubleType$1.INSTANCE);

        finiteFloatType = com.google.android.gms.wearable.internal.h_2.c.withDefault(0.0f).restrict(JGONodeAttributeValueType$Companion$FiniteFloatType$1.INSTANCE);

        uDoubleType = (((ValueTypeAdapter)finiteDoubleType) .map(JGONodeAttributeValueType$Companion$UDoubleType$1.INSTANCE));



        uFloatType = ((ValueTypeAdapter)finiteFloatType) .map(JGONodeAttributeValueType$Companion$UFloatType$1.INSTANCE);


        unitIntervalFloatType = ((ValueTypeAdapter)finiteFloatType) .map(JGONodeAttributeValueType$Companion$UnitIntervalFloatType$1.INSTANCE);


        layoutDimensionType = ((ValueTypeAdapter)finiteFloatType) .map( JGONodeAttributeValueType$Companion$LayoutDimensionType$1.INSTANCE);
    }

    /**
     * The caller sets the default. The range check is applied after the finite-double restriction.
     */
    public static ValueType doubleWithinRange(Double min, Double max, double defValue)

    {
        return (finiteDoubleType.withDefault(Double.valueOf(defValue)).map(new JGONodeAttributeValueType$Companion$DoubleWithinRangeType$1(min ,max)));
    }

    /**
     * Unlike doubleWithinRange, the default is fixed at 0.
     */
    public static ValueType floatWithinRange(Float min, Float max)
    {
        return (finiteFloatType.withDefault(Float.valueOf(0.0f)).map(new JGONodeAttributeValueType$Companion$FloatWithinRangeType$1(min, max)));
    }
}
