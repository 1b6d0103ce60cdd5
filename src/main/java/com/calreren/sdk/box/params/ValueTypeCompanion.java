package com.calreren.sdk.box.params;

/**
 * The shared float types as the layout attributes name them.
 */
public final class ValueTypeCompanion {
    public static final ValueType finiteFloatType = ValueTypes.finiteFloatType;
    public static final ValueType layoutDimensionType = ValueTypes.layoutDimensionType;
    public static final ValueType uFloatType = ValueTypes.uFloatType;
}
