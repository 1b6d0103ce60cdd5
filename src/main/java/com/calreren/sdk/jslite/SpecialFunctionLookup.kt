/*
 * SpecialFunction implements one scripting built-in per instance, and the integer functionId picks
 * which one runs when the script engine invokes call. Every branch reads its positional arguments
 * from args, usually with getOrNull, so a missing argument arrives as null. Conversions,
 * localization, scheduling and locale lookup all come through the shared JGOSpecialFunctionLookup
 * held in context. Ids 0 to 28 each have a branch, and any other id runs the version check. A call
 * keeps no state between invocations, so instances can be reused freely.
 */
package com.calreren.sdk.jslite

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.MonitorValueBox
import com.calreren.sdk.infra.DateStyleFactory
import com.calreren.sdk.infra.IsoDateParser
import com.calreren.sdk.infra.ReportedError
import com.calreren.sdk.infra.JGOPhoneNumberFormat
import com.calreren.sdk.infra.ListFormatValues
import com.calreren.sdk.infra.MapFormatValues
import com.calreren.sdk.jslite.JGOSpecialFunctionLookup.Companion.CoerceTarget
import com.calreren.sdk.jslite.JGOSpecialFunctionLookup.Companion.asSequence
import com.calreren.sdk.jslite.JGOSpecialFunctionLookup.NumberFormatType
import com.calreren.sdk.monitor.Variable
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.CurrencyCode
import com.calreren.sdk.util.Duration
import com.calreren.sdk.util.JGOTypedNumber
import com.calreren.sdk.util.Measurement
import com.calreren.sdk.util.NumberFormatOptionsParser
import kotlin.math.absoluteValue
import kotlinx.datetime.IllegalTimeZoneException
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil

class SpecialFunction(@JvmField val context: JGOSpecialFunctionLookup, @JvmField val functionId: Int) :
    JsCallable {
    /**
     * The with block makes the lookup's members usable unqualified, so converter, localization,
     * scheduler and contextProvider below all refer to the same context object.
     */
    override fun call(parseContext: ParseContext, args: List<Any?>): Any? = with(context) {
        // Reports whether the running app version is at least the version given in the first
        // argument. For example, requested "2.5" against current "2.10.1" gives true, because 2
        // equals 2 and then 10 exceeds 5. Requested "3" against current "2.9" gives false.
        fun isVersionSupported(): Boolean {
            val requestedVersion = converter.asString(args.getOrNull(0))
            val currentAppVersion = platform.version
            // An unknown app version never satisfies a request, even an empty one, because this
            // check runs before the requested version is looked at.
            if (currentAppVersion.isNullOrBlank()) {
                return false
            }
            if (requestedVersion.isNullOrBlank()) {
                return true
            }
            // Trailing empty pieces are dropped, so "2.5." compares the same as "2.5".
            val requestedParts = requestedVersion.split(".").dropLastWhile { it.isEmpty() }.toTypedArray()
            val currentParts = currentAppVersion.split(".").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Compared part by part; missing or non-numeric parts count as 0
            for (i in requestedParts.indices) {
                // Requested "2.0.1" against current "2" fails: the second part compares 0 with 0,
                // and the third compares a missing 0 with 1.
                val requested = try {
                    requestedParts[i].toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                val current = if (i < currentParts.size) {
                    try {
                        currentParts[i].toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                } else {
                    0
                }
                // The first part where the current version is higher decides the result, so later
                // requested parts are never looked at.
                if (current > requested) {
                    break
                }
                if (current < requested) {
                    return false
                }
            }
            return true
        }

        // Formats the first argument as a localized number string, styled by the second argument.
        // It returns null when the value cannot be turned into a number.
        fun formatNumber(): String? {
            var value: Any? = args.getOrNull(0)
            // The style name is matched case-insensitively against three enum names. Any other
            // name leaves type null, and the options are then taken from the same argument at the
            // formatting step below.
            val type = coil.a_2.U(coil.a_2.t, args.getOrNull(1))?.let {
                when {
                    NumberFormatType.CURRENCY.name.equals(it, true) -> NumberFormatType.CURRENCY
                    NumberFormatType.ACCOUNTING.name.equals(it, true) -> NumberFormatType.ACCOUNTING
                    NumberFormatType.SEPARATED.name.equals(it, true) -> NumberFormatType.SEPARATED
                    else -> null
                }
            }
            // A Measurement already carries its unit, so it skips conversion and goes straight to
            // formatting.
            if (value !is Measurement) {
                // For the currency and accounting styles, a plain number with no currency is
                // wrapped as a USD JGOTypedNumber before formatting.
                value = if (type == NumberFormatType.CURRENCY || type == NumberFormatType.ACCOUNTING) {
                    coil.a_2.t.K(value)
                        ?: coil.a_2.M(value)
                            ?.let { JGOTypedNumber(it.toDouble(), CurrencyCode.USD) }
                        ?: return null
                } else {
                    coil.a_2.t.K(value)
                        ?: coil.a_2.t.L(value)
                        ?: coil.a_2.M(value)
                        ?: return null
                }
            }
            val locale = contextProvider.locale()
            // The accounting style swaps the caller's options for a single currencySign option set
            // to "accounting". Every other style passes the second argument on for option parsing.
            val formatOptions = if (type == NumberFormatType.ACCOUNTING) {
                mapOf("currencySign" to "ACCOUNTING".lowercase())
            } else {
                coil.a_2.Q(args.getOrNull(1))
            }
            return localization.toText(
                NumberFormatOptionsParser.parse(
                    formatOptions,
                    value,
                    locale
                )
            )
        }

        // The dispatch chooses the behaviour by functionId. Where a branch uses an expression
        // body, its value is the result of call.
        return when (functionId) {
            // Maps each input item through the lookups built from the remaining arguments. With no
            // lookups the items come back as they are, with one lookup each item becomes a single
            // value, and with several lookups each item becomes a list holding one value per
            // lookup.
            0 -> {
                JsCallable.checkArgCount(1, args)
                val inputValues = args[0]?.let { asSequence(it) }
                val lookups = args.drop(1).map { value -> value.jsLookup(parseContext) }
                when {
                    lookups.isEmpty() -> mapToList(inputValues) { it }
                    lookups.size == 1 -> mapToList(inputValues, lookups.single())
                    else -> mapToList(inputValues) { item -> lookups.map { lookup -> lookup(item) } }
                }
            }
            // Builds an inclusive integer range. The step's sign is taken from the direction of
            // start and stop, so start 5, stop 1, step 2 yields 5, 3, 1. A negative step is made
            // positive by taking its absolute value, and a zero or missing step becomes 1.
            1 -> {
                val values = args.map { coil.a_2.O(it) }
                // The argument count is checked on the converted list.
                JsCallable.checkArgCount(2, values)
                val start = values.getOrNull(0) ?: throw IllegalArgumentException("Range start is required")
                val stop = values.getOrNull(1) ?: throw IllegalArgumentException("Range stop is required")
                val step = values.getOrNull(2)?.absoluteValue?.takeIf { it > 0 } ?: 1
                val stepValue: Int = if (start > stop) {
                    -step
                } else {
                    step
                }
                return IntProgression.fromClosedRange(start, stop, stepValue)
            }
            2 -> coerceValue(args.getOrNull(0), CoerceTarget.NUMBER)
            // Sums only the arguments the converter treats as numeric and skips nulls, so with no
            // numeric arguments the result is 0.0. The result is always a Double.
            3 -> args.asSequence()
                .filter { it != null && context.converter.isNumeric(it) }
                .map { it.coerceToNumber() }
                .sumOf { it.toDouble() }
            // Formats a phone number. An unknown or missing format name falls back to NATIONAL,
            // and a missing country falls back to the current locale's region. A blank number
            // gives an empty string without calling the formatter.
            4 -> {
                val rawValue = context.converter.asString(args.getOrNull(0))
                val formatName = context.converter.asString(args.getOrNull(1))

                val format = JGOPhoneNumberFormat.values().firstOrNull {
                    it.name.equals(formatName, ignoreCase = true)
                } ?: JGOPhoneNumberFormat.NATIONAL

                val country = context.converter.asString(args.getOrNull(2))
                if (rawValue.isNullOrBlank()) {
                    ""
                } else {
                    localization.formatNumber(
                        rawValue,
                        format,
                        country ?: context.contextProvider.locale().region,
                        parseContext,
                    )
                }
            }
            5 -> {
                JsCallable.checkArgCount(1, args)
                val input = context.converter.asString(args.getOrNull(0)) ?: ""
                val rawValues = args.getOrNull(1)
                // Substitution values can be a map, with its keys turned into strings, or a list.
                // For any other value, the value is converted and used as a list, and if that
                // conversion gives null, an empty map is used instead.
                val values = when (rawValues) {
                    is Map<*, *> -> MapFormatValues(rawValues.mapKeys { it.key.toString() })
                    is List<*> -> ListFormatValues(rawValues)
                    else -> coil.a_2.T(rawValues)?.let { ListFormatValues(it.toList()) }
                        ?: MapFormatValues(emptyMap<String, Any?>())
                }
                localization.formatText(
                    input,
                    values,
                    context.contextProvider.locale(),
                    parseContext,
                )
            }
            // Indexes the input items by the key the lookup yields. The LinkedHashMap keeps
            // first-seen key order, and a repeated key keeps its first position but takes the
            // later item. For example, [a1, b, a2] keyed by first letter gives {a: a2, b: b}.
            6 -> {
                JsCallable.checkArgCount(2, args)
                val input = coil.a_2.T(args[0])
                if (input != null) {
                    val fieldLookup = args[1].jsLookup(parseContext)
                    LinkedHashMap<Any?, Any?>().apply {
                        input.forEach { value ->
                            put(fieldLookup(value), value)
                        }
                    }
                } else {
                    emptyMap<Any?, Any?>()
                }
            }
            // Both bounds are converted to durations with no time zone. This branch and the next
            // differ only in the boolean passed first to isWithinBound.
            7 -> {
                val min = context.converter.asDuration(args.getOrNull(0), parseContext, scheduler, null)
                val max = context.converter.asDuration(args.getOrNull(1), parseContext, scheduler, null)
                isWithinBound(false, min, max, parseContext)
            }
            8 -> {
                val min = context.converter.asDuration(args.getOrNull(0), parseContext, scheduler, null)
                val max = context.converter.asDuration(args.getOrNull(1), parseContext, scheduler, null)
                isWithinBound(true, min, max, parseContext)
            }
            // Reports whether the needle equals any element of the first argument, comparing
            // string forms with deepEquals. A null container gives false.
            9 -> {
                val value = args.getOrNull(0)
                val needle = context.converter.asString(args.getOrNull(1))
                val delimiter = context.converter.asString(args.getOrNull(2))
                if (value == null) false else {
                    // A string container is split on the delimiter, or on "," when the delimiter
                    // is missing or empty. Trailing empty pieces are dropped, so "a,b,," searches
                    // only a and b. A container that cannot be converted returns false from call.
                    val haystack = when (value) {
                        is String -> value.split(delimiter?.takeIf { it.isNotEmpty() } ?: ",")
                            .dropLastWhile { it.isEmpty() }
                            .asSequence()
                        else -> coil.a_2.T(value) ?: return false
                    }
                    haystack.any { item ->
                        val itemStr = context.converter.asString(item)
                        itemStr.deepEquals(needle)
                    }
                }
            }
            // Replaces every occurrence of a substring. A null source string gives "", and a null
            // pattern returns the source unchanged.
            10 -> {
                val str = context.converter.asString(args.getOrNull(0))
                val toReplace = context.converter.asString(args.getOrNull(1))
                val replaceWith = context.converter.asString(args.getOrNull(2)) ?: ""
                // The two-character text '' counts as an empty pattern. For example, "abc" with
                // replacement "-" gives "a-b-c".
                when {
                    str == null -> ""
                    toReplace == null -> str
                    // an empty pattern puts the replacement between every character
                    toReplace.isEmpty() || toReplace == "''" -> str.toCharArray().joinToString(replaceWith)
                    toReplace.isNotEmpty() -> str.replace(toReplace, replaceWith)
                    else -> str
                }
            }
            // Concatenates all arguments into one new list, each argument expanded through
            // asSequence in argument order.
            11 -> args.fold(mutableListOf<Any?>()) { acc, item ->
                acc.addAll(asSequence(item))
                acc
            }
            // Keeps the input items that the content-read provider says should be shown.
            12 -> contentReadProvider.let { contentReadProvider ->
                val input = args.getOrNull(0)?.let { asSequence(it) }
                // When the second argument converts to null, the favourite flag passed to
                // shouldShowContent is true.
                val filter = coil.a_2.J(args.getOrNull(1))
                ArrayList<Any?>().apply {
                    if (input != null) {
                        addAll(input.filter {
                            contentReadProvider.shouldShowContent(
                                it,
                                isFavoriteContent = filter ?: true,
                            )
                        })
                    }
                }
            }
            // Filters a collection by comparing each item's lookup value with the right-hand value
            // through the operator table. The operator defaults to "==" when fewer than three
            // arguments are passed, and the right-hand value defaults to true when fewer than four
            // are passed.
            13 -> {
                JsCallable.checkArgCount(1, args)
                val op = if (args.size > 2) context.converter.asString(args[2]) else "=="
                val rhs = if (args.size > 3) args[3] else true
                val lhs = args.getOrNull(1).jsLookup(parseContext)
                val input = args[0]
                // A map is filtered by its entries and then rebuilt into a map from the entries
                // that pass, so callers get back a map rather than a list.
                if (input is Map<*, *>) {
                    (filter(
                        input = input.entries.asSequence(),
                        lhs = lhs,
                        op = op,
                        rhs = rhs,
                        ops = operators,
                    ) as Iterable<Map.Entry<Any?, Any?>>).associate { it.key to it.value }
                } else {
                    filter(
                        input = asSequence(input),
                        lhs = lhs,
                        op = op,
                        rhs = rhs,
                        ops = operators,
                    )
                }
            }
            // Splits text on a literal separator. An empty separator returns the whole text as a
            // single-element list, so "abc" split on "" gives ["abc"].
            14 -> {
                JsCallable.checkArgCount(2, args)
                val input = context.converter.asString(args[0]) ?: ""
                val separator = context.converter.asString(args[1]) ?: ""
                if (separator.isEmpty()) listOf(input) else input.split(separator)
            }
            // Builds expanded items from the list stored under the key named by the second
            // argument. The remaining arguments name related collections in the same map, and each
            // item is passed to inflateItem. A non-map source, a blank key or a missing list each
            // give an empty list.
            15 -> {
                JsCallable.checkArgCount(3, args)
                val valuesRaw = args[0] as? Map<*, *>
                val keyRaw = context.converter.asString(args[1])
                val lookupKeys = args.drop(2).map {
                    context.converter.asString(it)
                }
                // Each lookup name resolves to the key itself or to the key with "s" added. For
                // example, "user" resolves to "users" when only that key exists. Blank or
                // unmatched names become null, so the keys list stays aligned position by position
                // with lookupKeys.
                if (valuesRaw != null && !keyRaw.isNullOrBlank()) {
                    val items = valuesRaw[keyRaw]
                    if (items != null) {
                        // each name maps to its own key, else to its plural key if only that exists
                        val keys = lookupKeys.map { name ->
                            if (!name.isNullOrBlank()) {
                                when {
                                    valuesRaw.containsKey(name) -> name
                                    valuesRaw.containsKey(name + "s") -> name + "s"
                                    else -> null
                                }
                            } else {
                                null
                            }
                        }
                        asSequence(items).map { item ->
                            inflateItem(item, keys, lookupKeys, valuesRaw, converter)
                        }.toList()
                    } else {
                        emptyList<Any?>()
                    }
                } else {
                    emptyList<Any?>()
                }
            }
            // Converts a value to the type named in the second argument, ignoring case. A null or
            // unrecognised name selects STRING.
            16 -> {
                val value = args.getOrNull(0)
                val typeName = context.converter.asString(args.getOrNull(1))
                coerceValue(
                    value,
                    when {
                        typeName.equals("number", true) -> CoerceTarget.NUMBER
                        typeName.equals("boolean", true) -> CoerceTarget.BOOLEAN
                        typeName.equals("currency", true) -> CoerceTarget.CURRENCY
                        else -> CoerceTarget.STRING
                    }
                )
            }
            // Removes duplicates by lookup value and keeps the first item for each value. A null
            // input gives an empty list.
            17 -> {
                JsCallable.checkArgCount(1, args)
                val input = args[0]?.let { asSequence(it) }
                val lookup = args.getOrNull(1).jsLookup(parseContext)
                if (input == null) {
                    emptyList<Any?>()
                } else {
                    input.distinctBy { lookup(it) }.toList()
                }
            }
            18 -> {
                JsCallable.checkArgCount(2, args)
                val input = args[0]?.let { asSequence(it) } ?: emptySequence()
                // A chunk size below 1 or unreadable becomes 1.
                val chunkSize = coil.a_2.O(args[1])?.takeIf { it >= 1 } ?: 1

                // windowed without partialWindows drops a short trailing chunk, so [1,2,3,4,5] in
                // chunks of 2 gives [[1,2],[3,4]].
                input.windowed(chunkSize, step = chunkSize).toList()
            }
            // Shifts the date in the first argument by the period text in the second, optionally
            // in the time zone named by the third.
            19 -> {
                JsCallable.checkArgCount(2, args)
                val startDate = parseDateTimeArg(args, 0, parseContext, null)
                val durationStr = context.converter.asString(args.getOrNull(1)) ?: ""
                val timeZone = context.converter.asString(args.getOrNull(2))
                startDate.applyPeriod(durationStr, timeZone)
            }
            // Returns the calendar difference between two dates as a map of units.
            20 -> {
                JsCallable.checkArgCount(2, args)
                // The zone text is taken with toString directly from the argument and is used both
                // to parse the two dates and to compute the period.
                val timeZoneString = args.getOrNull(2)?.toString()
                val startZdt = parseDateTimeArg(args, 0, parseContext, timeZoneString)
                val endZdt = parseDateTimeArg(args, 1, parseContext, timeZoneString)
                // A missing or unparseable zone name falls back to the system default zone instead
                // of failing.
                val timeZone = when {
                    timeZoneString == null -> TimeZone.currentSystemDefault()
                    else -> {
                        try {
                            TimeZone.of(timeZoneString)
                        } catch (e: IllegalTimeZoneException) {
                            null
                        } ?: TimeZone.currentSystemDefault()
                    }
                }
                // The earlier date is placed first so the period is never negative, which makes
                // swapping the two arguments give the same map.
                val (firstDate, secondDate) = if (startZdt.compareTo(endZdt) <= 0) {
                    Pair(startZdt, endZdt)
                } else {
                    Pair(endZdt, startZdt)
                }

                val dateTimePeriod = Instant.fromEpochMilliseconds(firstDate.millis)
                    .periodUntil(Instant.fromEpochMilliseconds(secondDate.millis), timeZone)
                val result = LinkedHashMap<String, Int>()
                // leading units that are zero are left out
                mapOf(
                    "years" to dateTimePeriod.years,
                    "months" to dateTimePeriod.months,
                    "days" to dateTimePeriod.days,
                    "hours" to dateTimePeriod.hours,
                    "minutes" to dateTimePeriod.minutes,
                    "seconds" to dateTimePeriod.seconds,
                ).filterTo(result) {
                    // The predicate reads the map while it is being filled, so after the first
                    // non-zero unit all later units are kept, zeros included. For example, 3 days
                    // and 5 minutes gives {days: 3, hours: 0, minutes: 5, seconds: 0}. An all-zero
                    // period gives an empty map.
                    result.isNotEmpty() || it.value != 0
                }
            }
            // Refreshes the last-updated time of the variable found at a path. The first argument
            // must be a JsPropertyResolver.
            21 -> {
                JsCallable.checkArgCount(2, args)
                val resolver = args.getOrNull(0)
                if (resolver is JsPropertyResolver) {
                    val path = context.converter.asString(args.getOrNull(1)) ?: ""
                    // A path that resolves to null raises NOT_FOUND. A value that resolves but is
                    // neither a Variable nor a MonitorValueBox raises a RuntimeException.
                    val value = resolver.resolve(path) ?: throw JGOJsLookupError.NOT_FOUND
                    when (value) {
                        is Variable -> value.refreshLastUpdated(parseContext)
                        is MonitorValueBox -> value.variable.refreshLastUpdated(parseContext)
                        else -> throw RuntimeException("$path is not a variable")
                    }
                } else {
                    throw IllegalArgumentException("First argument must be variable source, not ${args[0]}")
                }
            }
            // Tests whether the current node's box contains the given text, with recursion on by
            // default.
            22 -> {
                val text = context.converter.asString(args.getOrNull(0))
                val includeThis = coil.a_2.J(args.getOrNull(1)) ?: true
                val recurse = coil.a_2.J(args.getOrNull(2)) ?: true
                val box = parseContext.node() as? Box

                // Empty or missing text returns the include flag, which defaults to true, without
                // searching. When the current node is not a Box, the result is false.
                when {
                    text.isNullOrEmpty() -> includeThis
                    box != null -> BoxSearchKt.containsText(parseContext, box, text, recurse)
                    else -> false
                }
            }
            // Returns a size-like count: 0 for null, the number itself for a number, 1 or 0 for a
            // boolean, and the length or size for strings, lists and maps. Any other object counts
            // as 1.
            23 -> {
                JsCallable.checkArgCount(1, args)
                val raw = args.getOrNull(0)
                when (raw) {
                    null -> 0
                    is Number -> raw
                    is Boolean -> if (raw) 1 else 0
                    is String -> raw.length
                    is List<*> -> raw.size
                    is Map<*, *> -> raw.size
                    else -> 1
                }
            }
            // Evaluates a path against a source value, using the lookup's delegate and JSON
            // parser.
            24 -> {
                JsCallable.checkArgCount(2, args)
                val rawSource: Any? = args.getOrNull(0)
                val path: String? = context.converter.asString(args.getOrNull(1))
                val source = context.delegate
                val parser: JsonParser = context.json
                // A string source is parsed as a JSON map first and as any JSON value if that
                // gives null. Every other source is used as it is.
                val preparedSource: Any? = when (rawSource) {
                    is String -> parser.parseMap(rawSource) ?: parser.parseValue(rawSource)
                    else -> rawSource
                }
                // A lookup error is reported to the node's store logger with CONTENT severity
                // instead of being thrown, and the result then becomes null.
                val result: Any? = try {
                    PathResolver.evaluatePath(source, preparedSource, path, parseContext)
                } catch (e: JGOJsLookupError) {
                    val logger = parseContext.node()?.store()?.logger
                    logger?.report(ReportedError.Severity.CONTENT, e)
                    null
                }
                // Both a null result and a failed lookup give an empty string.
                result ?: ""
            }
            // Formats a timestamp using a date style built from the format text and the current
            // locale, in the optional time zone.
            25 -> {
                val timestamp = args.getOrNull(0)
                val format = context.converter.asString(args.getOrNull(1)) ?: ""
                val tz = context.converter.asString(args.getOrNull(2))

                val locale = contextProvider.locale()
                val duration = context.converter.asDuration(timestamp, parseContext, context.scheduler, tz)
                // A value that does not convert to a duration gives "" instead of an error, and so
                // does a null from the formatter.
                if (duration == null) {
                    ""
                } else {
                    val dateStyle = DateStyleFactory.create(format, locale)
                    context.localization.formatValue(
                        duration,
                        dateStyle,
                        tz,
                        locale,
                    ) ?: ""
                }
            }
            // Parses a date string. With no format it is parsed as ISO 8601, and with a format it
            // is parsed by the localization using the current locale.
            26 -> {
                JsCallable.checkArgCount(1, args)
                val valueStr = context.converter.asString(args[0]) ?: ""
                val formatStr = context.converter.asString(args.getOrNull(1))
                val timeZone = context.converter.asString(args.getOrNull(2))
                if (formatStr.isNullOrBlank()) {
                    IsoDateParser.parseIso8601(valueStr, timeZone)
                } else {
                    context.localization.parseValue(
                        valueStr,
                        formatStr,
                        context.contextProvider.locale(),
                        timeZone,
                    )
                }
            }
            // Formats a date relative to the current time.
            27 -> {
                val date = args.getOrNull(0)
                val format = context.converter.asString(args.getOrNull(1)) ?: ""
                val timezoneString = context.converter.asString(args.getOrNull(2))

                val duration: Duration? = context.converter.asDuration(
                    date,
                    parseContext,
                    scheduler,
                    timezoneString)

                if (duration == null) {
                    ""
                } else {
                    // relativeTo comes from the scheduler for this parse context, so "today" is
                    // the scheduler's notion of now.
                    val relativeTo = scheduler.now(parseContext)
                    val locale = contextProvider.locale()
                    // Only English locales get the words Today and Yesterday. Other languages
                    // always go to the date formatter.
                    if (locale.language == "en") {
                        val today = localization.resolveValue(
                            relativeTo,
                            timezoneString,
                        )?.date
                        // Yesterday is now shifted back by the period P1D, so the check compares
                        // calendar dates in the given zone rather than 24-hour spans.
                        val yesterday = localization.resolveValue(
                            relativeTo.applyPeriod("-P1D", timezoneString),
                            timezoneString,
                        )?.date
                        val day = localization.resolveValue(
                            duration,
                            timezoneString
                        )?.date
                        // These returns leave call directly with the plain string and skip
                        // formatting.
                        if (day == today) {
                            return "Today"
                        }
                        if (day == yesterday) {
                            return "Yesterday"
                        }
                    }
                    localization.formatValue(
                        duration,
                        DateStyleFactory.create(format, locale),
                        timezoneString,
                        locale,
                    )
                }
            }
            // Id 28 is number formatting. Every id not matched above falls through to the version
            // check.
            28 -> formatNumber()
            else -> isVersionSupported()
        }
    }
}
