/*
 * Resolves the function names that script expressions call, and holds the helpers those functions
 * rely on. Static names are first checked against a fixed table and then fall through to the
 * member table, which maps each name to a SpecialFunction carrying this lookup and a code number.
 * The helpers turn field selectors into functions, filter sequences by operator strings, coerce
 * values, inflate items from key lists, sum nested values and add ISO periods to millisecond
 * times. Filtering coerces each selected field to the comparison value's type before comparing it.
 */
package com.calreren.sdk.jslite

import coil.a_2
import com.calreren.sdk.infra.SceneClock
import com.calreren.sdk.box.Box
import com.calreren.sdk.infra.AppSettingsSource
import com.calreren.sdk.infra.ContextProvider
import com.calreren.sdk.infra.IsoDateParser
import com.calreren.sdk.infra.TextFormatter
import com.calreren.sdk.monitor.Monitor
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.Duration
import com.calreren.sdk.util.IdGenerator
import com.calreren.sdk.util.JGOTypedNumber
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.IllegalTimeZoneException
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import com.calreren.sdk.monitor.ContentReadProvider

/**
 * All collaborators arrive through the constructor, and the class holds no mutable state of its
 * own.
 */
@Suppress("TooManyFunctions", "UnusedParameter")
class JGOSpecialFunctionLookup(
    private val jsLookupChain: JsLookupChain,
    private val monitor: Monitor,
    val scheduler: SceneClock,
    val platform: AppSettingsSource,
    val json: JsonParser,
    @JvmField val jsOperators: ExpressionOperators,
    val localization: TextFormatter,
    val converter: IdGenerator,
    val contextProvider: ContextProvider
) : JsMemberResolver {

    private val dateParser = IsoDateParser()

    /**
     * A null time always passes, and with no bound the clock's current time for this context is
     * used. Ascending means strictly earlier, otherwise strictly later, so equal times fail both
     * ways: time 5000 against bound 7000 passes ascending and fails descending.
     */
    fun isWithinBound(is_asc: Boolean, time: Duration?, bound: Duration?, state: ParseContext): Boolean {
        if (time == null) return true
        val other = bound ?: scheduler.now(state)
        return if (is_asc) time < other else time > other
    }

    /**
     * Functions are reachable only as members of nothing or of the context's own box. Any other
     * receiver, including a different Box, throws the NOT_FOUND lookup error.
     */
    override fun getMember(other: Any?, token: String, context: ParseContext): Any? =
        when (other) {
            is Box -> if (other === context.box()) {
                lookupFunction(token)
            } else {
                throw JGOJsLookupError.NOT_FOUND
            }
            null -> lookupFunction(token)
            else -> throw JGOJsLookupError.NOT_FOUND
        }

    /**
     * Names missing from this table fall through to lookupFunction, so member names such as
     * "distinct" also resolve statically. A name unknown to both tables throws NOT_FOUND from
     * there.
     */
    override fun getStaticMember(context: ParseContext, name: String): Any? =
        when (name) {
            "Number" -> SpecialFunction(this, 2)
            // Built in lang functions
            "Array" -> JsBuiltin.ARRAY
            "arrayOf" -> JsBuiltin.ARRAY
            "mapOf" -> JsBuiltin.MAP
            "typeOf" -> JsBuiltin.TYPE_OF
            "range" -> SpecialFunction(this, 1)
            "formatMessage" -> SpecialFunction(this, 5)
            "formatPhone" -> SpecialFunction(this, 4)
            "sum" -> SpecialFunction(this, 3)
            // Custom funcs
            "haversine" -> JsBuiltin.DISTANCE
            "associateBy" -> SpecialFunction(this, 6)
            else -> lookupFunction(name)
        }

    /**
     * Each call builds a new SpecialFunction, so two lookups of one name give distinct objects.
     * This table hands out codes 0 and 7 to 29, and the static table hands out 1 to 6.
     */
    private fun lookupFunction(name: String): JsCallable =
        when (name) {
            "distinct" -> SpecialFunction(this, 0)
            "isAfter" -> SpecialFunction(this, 7)
            "isBefore" -> SpecialFunction(this, 8)
            "isMemberOf" -> SpecialFunction(this, 9)
            "stringReplace" -> SpecialFunction(this, 10)
            "concat" -> SpecialFunction(this, 11)
            "filterRead" -> SpecialFunction(this, 12)
            "filter" -> SpecialFunction(this, 13)
            "split" -> SpecialFunction(this, 14)
            "inflate" -> SpecialFunction(this, 15)
            "coerce" -> SpecialFunction(this, 16)
            "orderBy" -> SpecialFunction(this, 17)
            "chunk" -> SpecialFunction(this, 18)
            "addPeriod" -> SpecialFunction(this, 19)
            "periodBetween" -> SpecialFunction(this, 20)
            "lastUpdated" -> SpecialFunction(this, 21)
            "contains" -> SpecialFunction(this, 22)
            "count" -> SpecialFunction(this, 23)
            "fetch" -> SpecialFunction(this, 24)
            "formatDate" -> SpecialFunction(this, 25)
            "parseDate" -> SpecialFunction(this, 26)
            "prettyDate" -> SpecialFunction(this, 27)
            "formatNumber" -> SpecialFunction(this, 28)
            "versionIsAtLeast" -> SpecialFunction(this, 29)
            "encodeUriComponent" -> JsBuiltin.ENCODE_URI_COMPONENT

            else -> throw JGOJsLookupError.NOT_FOUND
        }

    /**
     * The when covers all four targets. NUMBER, BOOLEAN and STRING replace a null result with 0,
     * false or an empty string, while CURRENCY passes on whatever a_2.t.K returns, null included.
     */
    fun coerceValue(value: Any?, target: CoerceTarget): Any? =
        when (target) {
            CoerceTarget.NUMBER -> a_2.R(value) ?: 0
            CoerceTarget.CURRENCY -> a_2.t.K(value)
            CoerceTarget.BOOLEAN -> a_2.J(value) ?: false
            CoerceTarget.STRING -> converter.toStr(value) ?: ""
        }

    /**
     * An offset past the end of the list passes null to the converter. A null parse result is
     * turned into IllegalArgumentException naming the value, so callers never get a null time.
     */
    fun parseDateTimeArg(
        argsList: List<Any?>,
        offset: Int,
        state: ParseContext,
        format: String?
    ): Duration {
        val value = argsList.getOrNull(offset)
        return converter.parse(value, state, scheduler, format)
            ?: throw IllegalArgumentException("Could not parse $value as date/time")
    }

    // The lookup chain, the operators and the read-state source the special functions work with.
    val delegate: JsMemberResolver get() = jsLookupChain

    val operators: ExpressionOperators get() = jsOperators

    val contentReadProvider: ContentReadProvider get() = monitor

    // A field selector (a member name, a callable or null) as a function of the item.
    fun Any?.jsLookup(state: ParseContext): (Any?) -> Any? = getFieldLookupFunction(this, state)

    /**
     * On the JVM this and the extension mapToList below would have the same signature, so JvmName
     * keeps them apart.
     */
    @JvmName("mapValuesToList")
    fun mapToList(values: Sequence<Any?>?, selector: (Any?) -> Any?): List<Any?> = values.mapToList(selector)

    /**
     * NUMBER coercion never yields null because of its 0 fallback, so the cast never sees null.
     */
    fun Any?.coerceToNumber(): Number = coerceValue(this, CoerceTarget.NUMBER) as Number

    /**
     * Two nulls count as equal.
     */
    fun String?.deepEquals(other: String?): Boolean = this == other

    // One inflated item: its values keyed by the looked-up names.
    fun inflateItem(
        item: Any?,
        sourceKeys: List<String?>,
        propertyKeys: List<String?>,
        source: Map<*, *>,
        typeConverter: IdGenerator,
    ): Map<String?, Any?> = inflate(sourceKeys, propertyKeys, source, typeConverter)(item)

    /**
     * JvmName separates this from the extension filter, which has the same JVM signature.
     */
    @JvmName("filterValues")
    fun filter(
        input: Sequence<Any?>,
        lhs: (Any?) -> Any?,
        op: String?,
        rhs: Any?,
        ops: ExpressionOperators,
    ): List<Any?> = input.filter(lhs, op, rhs, ops)

    fun Duration.applyPeriod(period: String, timezone: String?): Duration = addPeriod(this, period, timezone)

    @JvmName("mapSequenceToList")
    fun Sequence<Any?>?.mapToList(selector: (Any?) -> Any?): List<Any?> {
        // A null sequence gives an empty list. Otherwise the selector runs once per item, eagerly,
        // because of toList.
        return if (this == null) emptyList() else map(selector).toList()
    }

    fun getFieldLookupFunction(
        selector: Any?,
        state: ParseContext
    ): (Any?) -> Any? {
        // A name becomes a member lookup on each item through the chain, and a callable is called
        // with the item as its only argument. An unsupported selector is rejected here, before any
        // item is seen.
        return when (selector) {
            is String -> ({ item -> jsLookupChain.getMember(item, selector, state) })
            is JsCallable -> ({ item -> selector.call(state, listOf(item)) })
            null -> ({ item -> item })
            else -> throw IllegalArgumentException("You must past function or name of field")
        }
    }

    /**
     * One predicate is built from the operator string and applied to the selected field of each
     * item, keeping matches in order. For ">=" with value 10, the flags choose NUMBER coercion,
     * each field is coerced and compared with 10, and items with a result of at least 0 are kept.
     */
    @Suppress("ComplexMethod")
    @JvmName("filterSequence")
    fun Sequence<Any?>.filter(
        field: (Any?) -> Any?,
        operator: String?,
        value: Any?,
        jsOperators: ExpressionOperators
    ): List<Any?> {
        // A null operator lets no item through.
        val operatorStr = operator ?: return emptyList()
        // These flags only decide whether coercion applies, and they test by substring, so "!="
        // and "<=" both set isEquals.
        val isLessThan = operatorStr.contains("<")
        val isGreaterThan = operatorStr.contains(">")
        val isEquals = operatorStr.contains("=")
        val coercion: (Any?) -> Any? = if (!isEquals && !isLessThan && !isGreaterThan) {
            ({ item -> item })
        } else {
            // The coercion target follows the comparison value's type. Null, lists and other
            // objects leave items uncoerced.
            val target = when (value) {
                is String -> CoerceTarget.STRING
                is Boolean -> CoerceTarget.BOOLEAN
                is Number -> CoerceTarget.NUMBER
                is JGOTypedNumber -> CoerceTarget.CURRENCY
                else -> null
            }
            if (target != null) {
                ({ item -> coerceValue(item, target) })
            } else {
                ({ item -> item })
            }
        }
        // Lowercasing only matters for named operators such as "startsWith". The symbol branches
        // still check the original string, which is identical for symbols.
        val lowerOperator = operatorStr.lowercase()
        val predicate: (Any?) -> Boolean = when (lowerOperator) {
            "==", "!=" -> ({ item ->
                jsOperators.jsEquals(coercion(item), value) == (operatorStr == "==")
            })
            "<", ">", "<=", ">=" -> ({ item ->
                val result = jsOperators.compare(coercion(item), value)
                // This branch is entered only for the four comparison symbols, so the else covers
                // ">=".
                when (operatorStr) {
                    "<" -> result < 0
                    ">" -> result > 0
                    "<=" -> result <= 0
                    else -> result >= 0
                }
            })

            else -> {
                // A leading "!" negates a named operator, so "!contains" runs contains and inverts
                // it. "!=" never gets here because the equality branch takes it first.
                val isNegated = lowerOperator.startsWith("!")
                val baseOp = if (isNegated) {
                    lowerOperator.drop(1)
                } else {
                    lowerOperator
                }
                // The value's string form is computed once, outside the per-item lambdas. An
                // operator name not listed returns every item unfiltered, unlike a null operator,
                // which returns none.
                val basePredicate: (Any?) -> Boolean = when (baseOp) {
                    "startswith" -> {
                        val prefix = jsOperators.toJsString(value, false)
                        ({ item -> jsOperators.toJsString(item, false).startsWith(prefix) })
                    }
                    "icontains" -> {
                        val needle = jsOperators.toJsString(value, false)
                        ({ item -> jsOperators.toJsString(item, false).contains(needle, ignoreCase = true) })
                    }
                    "istartswith" -> {
                        val prefix = jsOperators.toJsString(value, false)
                        ({ item -> jsOperators.toJsString(item, false).startsWith(prefix, ignoreCase = true) })
                    }
                    "contains" -> {
                        val needle = jsOperators.toJsString(value, false)
                        ({ item ->
                            if (item is List<*>) {
                                // List items are matched element by element with script equality
                                // against the raw value, not its string form.
                                item.any { jsOperators.jsEquals(it, value) }
                            } else {
                                jsOperators.toJsString(item, false).contains(needle)
                            }
                        })
                    }
                    "in" -> {
                        // When a_2.T gives no sequence for the value, the early return lets no
                        // item pass.
                        val targets = a_2.T(value)?.toSet() ?: return emptyList()
                        ({ item -> item in targets })
                    }
                    else -> return this.toList()
                }
                // Negation wraps the finished base predicate, so it applies after any case
                // folding.
                if (isNegated) ({ item -> !basePredicate(item) }) else basePredicate
            }
        }
        // The single-lambda call is the standard library's lazy filter, made eager by toList. The
        // field selector runs before the predicate for each item.
        return this.filter { item -> predicate(field(item)) }.toList()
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
            // An item passes when its read flag matches the one asked for, so filteringRead false
            // keeps unread maps.
            read == null || read == filteringRead
        } else {
            // Items that are not maps always pass.
            true
        }
    }

    /**
     * The field selector runs first and the predicate sees only its result.
     */
    private fun filter(field: (Any?) -> Any?, predicate: (Any?) -> Boolean): (Any?) -> Boolean = { obj ->
        predicate(field(obj))
    }

    /**
     * A null target gives the identity function, so values pass unchanged.
     */
    private fun coerceFn(target: CoerceTarget?): (Any?) -> Any? =
        target?.let { coerceTarget -> { value: Any? -> coerceValue(value, coerceTarget) } } ?: { value: Any? -> value }

    /**
     * The operator string is handed on unchanged to the operators object, which decides the
     * result.
     */
    private fun equalityPredicate(
        jsOperators: ExpressionOperators,
        coerceFn: (Any?) -> Any?,
        value: Any?,
        op: String,
    ): (Any?) -> Boolean = { obj ->
        jsOperators.equalsWithOperator(coerceFn(obj), op, value)
    }

    private fun comparisonPredicate(
        jsOperators: ExpressionOperators,
        coerceFn: (Any?) -> Any?,
        value: Any?,
        op: String,
    ): (Any?) -> Boolean = { obj ->
        jsOperators.compareValues(coerceFn(obj), op, value)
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
        val sequence = a_2.T(obj)
        if (sequence != null) {
            // Membership in the sequence uses the items' equals, not script equality.
            value in sequence
        } else {
            jsOperators.toJsString(obj, false).contains(stringValue, ignoreCase = false)
        }
    }

    private fun containsIgnoreCasePredicate(jsOperators: ExpressionOperators, stringValue: String): (Any?) -> Boolean = { obj ->
        jsOperators.toJsString(obj, false).contains(stringValue, ignoreCase = true)
    }

    /**
     * Membership relies on the items' equals and hashCode.
     */
    private fun containedInPredicate(set: Set<Any?>): (Any?) -> Boolean = { obj ->
        set.contains(obj)
    }

    // Pairs each value with its property key; list sources are indexed by the value instead.
    private fun inflate(
        sourceKeys: List<String?>,
        propertyKeys: List<String?>,
        source: Map<*, *>,
        typeConverter: IdGenerator,
    ): (Any?) -> Map<String?, Any?> = { item ->
        asSequence(item).take(sourceKeys.size).mapIndexed { index, value ->
            val propertyKey = propertyKeys[index]
            // The item's values are taken only up to the number of source keys, and propertyKeys
            // must be at least that long. Duplicate property keys keep the later value because of
            // toMap.
            val sourceKey = sourceKeys[index]
            val list = source[sourceKey] as? List<*>
            if (list == null) {
                propertyKey to value
            } else {
                // A value the converter cannot turn into an index gives null. For example, with
                // source keys "a" and "b", property keys "x" and "y", source {"b": ["p", "q"]} and
                // item [5, 1], the result is x to 5 and y to "q".
                propertyKey to typeConverter.toIntOrNull(value)?.let { list[it.toInt()] }
            }
        }.toMap()
    }

    /**
     * Null keys give the identity function. Otherwise each object maps to a list holding one
     * result per key, so two keys give a two-element composite key.
     */
    private fun keysLookup(keys: List<(Any?) -> Any?>?): (Any?) -> Any? =
        if (keys == null) {
            { value: Any? -> value }
        } else {
            { obj: Any? -> keys.map { it(obj) } }
        }

    // Nested sequences are flattened; values that are not numbers count as zero.
    private fun sum(value: Any?): Double = asSequence(value)
        .flatMap { a_2.T(it) ?: sequenceOf(it) }
        .map { a_2.M(it) ?: 0.0 }
        .sum()

    /**
     * The companion holds the coerce targets, typeOf, asSequence and the period arithmetic, none
     * of which need an instance.
     */
    @Suppress(
        "LongParameterList",
        "CyclomaticComplexMethod",
        "LongMethod",
        "NestedBlockDepth"
    )
    companion object {
        enum class CoerceTarget { NUMBER, BOOLEAN, STRING, CURRENCY }

        /**
         * The type name typeOf gives a value: the JavaScript names, with "currency" for typed
         * numbers as coerce names them.
         */
        @JvmStatic
        fun typeOf(value: Any?): String = when (value) {
            is String -> "string"
            is Boolean -> "boolean"
            is Number -> "number"
            is JGOTypedNumber -> "currency"
            is JsCallable -> "function"
            else -> "object"
        }

        // When a_2.T gives null, the value itself, null included, becomes a one-item sequence.
        fun asSequence(value: Any?): Sequence<Any?> {
            return a_2.T(value) ?: sequenceOf(value)
        }

        // A period that fails ISO 8601 parsing leaves the time unchanged. A null or unknown zone
        // id falls back to the system default zone.
        fun addPeriod(instant: Duration, period: String, timezone: String?): Duration {
            val datePeriod = try {
                DateTimePeriod.parse(period)
            } catch (_: IllegalArgumentException) {
                return instant
            }

            val tz = timezone
                ?.let {
                    try {
                        TimeZone.of(it)
                    } catch (_: IllegalTimeZoneException) {
                        null
                    }
                }
                ?: TimeZone.currentSystemDefault()

            // Duration values are treated as epoch milliseconds on both ends. Periods are added as
            // calendar time in the zone, so "P1D" on a day when clocks spring forward adds only 23
            // hours.
            val result = Instant.fromEpochMilliseconds(instant.millis).plus(datePeriod, tz)
            return Duration(result.toEpochMilliseconds())
        }
    }
}
