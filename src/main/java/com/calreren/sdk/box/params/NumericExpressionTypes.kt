package com.calreren.sdk.box.params

/*
 * The kinds of expression whose value is a plain number (a border width, for one).
 */

public object NumberType : ExpressionType

public object IntegerType : ExpressionType

public object FloatType : ExpressionType

public object LongType : ExpressionType

public object DoubleType : ExpressionType

public object DimensionType : ExpressionType
