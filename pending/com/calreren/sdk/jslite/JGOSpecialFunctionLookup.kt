package com.calreren.sdk.jslite

import coil.ValueConverters
import com.calreren.sdk.infra.JGOLogger
import com.calreren.sdk.monitor.ContentReadProvider
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.TypeConverter

internal class JGOSpecialFunctionLookup(
    private val evaluator: JsLiteEvaluator,
) {
    companion object {
        enum class CoerceTarget { NUMBER, BOOLEAN, STRING, CURRENCY }
    }

    enum class NumberFormatType {
        CURRENCY,
        SEPARATED,
        ACCOUNTING,
    }

    // Items whose read state is unknown pass the filter.
    private fun filterRead(contentReadProvider: ContentReadProvider, filteringRead: Boolean): (Any?) -> Boolean = { item ->
        if (item is Map<*, *>) {
            val read = contentReadProvider.isRead(item)
            // A null read state means unknown, so the item passes whichever state is being
            // filtered for.
            read == null || read == filteringRead
        } else {
            // Only maps carry a read state; any other item always passes.
            true
        }
    }

    private fun filter(field: (Any?) -> Any?, predicate: (Any?) -> Boolean): (Any?) -> Boolean = { obj ->
        predicate(field(obj))
    }

    private fun coerceFn(target: CoerceTarget?): (Any?) -> Any? =
        target?.let { coerceTarget -> { value: Any? -> coerceValue(value, coerceTarget) } } ?: { value: Any? -> value }

    private fun equalityPredicate(
        jsOperators: ExpressionOperators,
        coerceFn: (Any?) -> Any?,
        value: Any?,
        op: String,
    ): (Any?) -> Boolean = { obj ->
        jsOperators.evaluateEquality(coerceFn(obj), op, value)
    }

    private fun comparisonPredicate(
        jsOperators: ExpressionOperators,
        coerceFn: (Any?) -> Any?,
        value: Any?,
        op: String,
    ): (Any?) -> Boolean = { obj ->
        jsOperators.evaluateComparison(coerceFn(obj), op, value)
    }

    private fun negate(negatablePredicate: (Any?) -> Boolean): (Any?) -> Boolean = { obj ->
        !negatablePredicate(obj)
    }

    private fun startsWithPredicate(jsOperators: ExpressionOperators, stringValue: String): (Any?) -> Boolean = { obj ->
        jsOperators.toJsString(obj, false).startsWith(stringValue, ignoreCase = false)
    }

    private fun startsWithIgnoreCasePredicate(jsOperators: ExpressionOperators, stringValue: String): (Any?) -> Boolean = { obj ->
        jsOperators.toJsString(obj, false).startsWith(stringValue, ignoreCase = true)
    }

    // Sequences are searched for the value itself, anything else by its string form.
    private fun containsPredicate(value: Any?, jsOperators: ExpressionOperators, stringValue: String): (Any?) -> Boolean = { obj ->
        val sequence = ValueConverters.toSequenceOrNull(obj)
        if (sequence != null) {
            // Membership is tested against the original value, not its string form.
            value in sequence
        } else {
            jsOperators.toJsString(obj, false).contains(stringValue, ignoreCase = false)
        }
    }

    private fun containsIgnoreCasePredicate(jsOperators: ExpressionOperators, stringValue: String): (Any?) -> Boolean = { obj ->
        jsOperators.toJsString(obj, false).contains(stringValue, ignoreCase = true)
    }

    /**
     * Plain set membership: the object is not coerced first.
     */
    private fun containedInPredicate(set: Set<Any?>): (Any?) -> Boolean = { obj ->
        set.contains(obj)
    }

    private fun getFieldLookupFunction(arg: Any?, context: ParseContext): (Any?) -> Any? = when (arg) {
        is String -> { obj: Any? ->
            try {
                JsLiteEvaluator.lookupField(evaluator, obj, arg, context)
            } catch (e: JGOJsLookupError) {
                // A failed field lookup is reported at CONTENT severity and yields null, so the
                // caller gets null for that item instead of an exception.
                context.box?.services?.logger?.reportError(JGOLogger.ReportedError.Severity.CONTENT, e)
                null
            }
        }
        is JsCallable -> { obj: Any? -> arg.call(context, listOf(obj)) }
        else -> { obj: Any? -> obj }
    }

    // Pairs each value with its property key; list sources are indexed by the value instead.
    private fun inflate(
        sourceKeys: List<String>,
        propertyKeys: List<String>,
        source: Map<*, *>,
        typeConverter: TypeConverter,
    ): (Any?) -> Map<String, Any?> = { item ->
        toSequence(item).take(sourceKeys.size).mapIndexed { index, value ->
            val propertyKey = propertyKeys[index]
            val sourceKey = sourceKeys[index]
            // A source entry that is not a list leaves the value as it is.
            val list = source[sourceKey] as? List<*>
            if (list == null) {
                propertyKey to value
            } else {
                // The value is used as an index into the source list. For example, with
                // source["a"] = ["x", "y"], a value of 1 becomes "y". A value that is not a number
                // gives null.
                propertyKey to typeConverter.toIntOrNull(value)?.let { list[it.toInt()] }
            }
        }.toMap()
    }

    /**
     * Each object maps to one result per key, in key order.
     */
    private fun keysLookup(keys: List<(Any?) -> Any?>?): (Any?) -> Any? =
        if (keys == null) {
            { value: Any? -> value }
        } else {
            { obj: Any? -> keys.map { it(obj) } }
        }

    // Nested sequences are flattened; values that are not numbers count as zero.
    private fun sum(value: Any?): Double = toSequence(value)
        .flatMap { ValueConverters.toSequenceOrNull(it) ?: sequenceOf(it) }
        .map { ValueConverters.toDoubleOrNull(it) ?: 0.0 }
        .sum()
}
