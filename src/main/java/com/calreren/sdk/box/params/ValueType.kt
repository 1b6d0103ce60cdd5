package com.calreren.sdk.box.params

import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.IdGenerator

/**
 * The type of an attribute's value: how a raw value (from a scene definition, an expression or an
 * action) is converted, and what stands in when there is none. [convert] gives null for a value it
 * can't take; [parse] then falls back to [defaultValue].
 */
public interface ValueType {
    public fun convert(value: Any?, typeConverter: IdGenerator, nestedContext: ParseContext): Any?

    public val defaultValue: Any?

    public fun defaultValue(): Any? = defaultValue

    /** The same conversion with no default: an absent value stays null. */
    public fun asOptional(): WrappedValueType = WrappedValueType(this)

    /** The same conversion with [value] as the default. */
    public fun orDefault(value: Any?): ValueTypeAdapter = ValueTypes.withDefault(this, value)

    public fun withDefault(value: Any?): ValueTypeAdapter = orDefault(value)

    /** Converted values that fail [predicate] count as absent. */
    public fun restrict(predicate: (Any?) -> Boolean): ValueTypeAdapter = ValueTypes.filterType(this, predicate)

    /** Converted values (and the default) go through [transform]. */
    public fun map(transform: (Any?) -> Any?): ValueTypeAdapter = ValueTypes.mapType(this, transform)

    /** The converted value, or the default when the value can't be converted. */
    public fun parse(value: Any?, typeConverter: IdGenerator, nestedContext: ParseContext): Any? =
        ValueTypes.parseValue(this, value, typeConverter, nestedContext)

    /** An expression's result typed for its attribute. */
    public fun parseResult(value: Any?, typeConverter: IdGenerator, nestedContext: ParseContext): Any? =
        parse(value, typeConverter, nestedContext)

    public fun coerce(value: Any?, typeConverter: IdGenerator, nestedContext: ParseContext): Any? =
        convert(value, typeConverter, nestedContext)

    // Read on use: ValueTypes builds its types from classes that implement this interface.
    public companion object {
        public val floatType: ValueType get() = ValueTypes.FLOAT
        public val intType: ValueType get() = ValueTypes.INT
        public val finiteDoubleType: ValueType get() = ValueTypes.finiteDoubleType
        public val uDoubleType: ValueType get() = ValueTypes.uDoubleType
        public val fractionType: ValueType get() = ValueTypes.unitIntervalFloatType
        public val floatWithinRange: ValueType get() = ValueTypes.floatWithinRange(null, null)

        /** Values of type [T] as they are; anything else counts as absent. */
        public inline fun <reified T> GenericType(): ValueType = CoercedValueType(null) { it as? T }
    }
}

/** [type] with its converted values (and default) mapped through [transform]. */
public fun mapValueType(type: ValueType, transform: (Any?) -> Any?): ValueTypeAdapter = ValueTypes.mapType(type, transform)
