package com.calreren.sdk.util

import com.calreren.sdk.infra.IsoDateParser
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.SceneClock
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ParseContext
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Converts the loosely typed values of scenes and expressions: to text, numbers, maps and
 * instants ([Duration], epoch milliseconds). A value that can't be converted gives null.
 * It also hands out sequential ids through [next].
 */
class IdGenerator @JvmOverloads internal constructor(
    dateParser: IsoDateParser = IsoDateParser(),
    private val logger: Logger3? = null,
) {
    private val ids = AtomicInteger()

    /** The next id: 1, 2, 3, ... */
    fun next(): Int = ids.incrementAndGet()

    fun asString(value: Any?): String? = toText(value)

    fun toStr(value: Any?): String? = toText(value)

    /** True for numbers and for text that reads as a number. */
    fun isNumeric(value: Any?): Boolean = when (value) {
        is Number -> true
        is String -> value.trim().toDoubleOrNull() != null
        else -> false
    }

    /** A number or numeric text as an Int (fractions are cut off); anything else gives null. */
    fun toIntOrNull(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toDoubleOrNull()?.toInt()
        else -> null
    }

    /** A map with text keys, from a map or from JSON object text; anything else gives null. */
    fun toMap(value: Any?): Map<String, Any?>? = when (value) {
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to v }
        is String -> JsonParser.parse<kotlinx.serialization.json.JsonObject>(value)
            ?.let { JsonParser.toValue(it) }
            ?.let { map -> (map as Map<*, *>).entries.associate { (k, v) -> k.toString() to v } }
        else -> null
    }

    /** Logs that [value] could not be converted to [typeName]. */
    fun reportConversionError(value: Any?, typeName: String, cause: Throwable?) {
        logger?.warn(TAG, cause) { "Could not convert $value to $typeName" }
    }

    /**
     * An instant from an instant, from epoch milliseconds, or from text: ISO 8601, or the
     * [format] pattern (java.text.SimpleDateFormat) when one is given. [clock] is the clock of
     * the evaluation; null, blank and unreadable values give null.
     */
    fun toDate(value: Any?, context: ParseContext, clock: SceneClock?, format: String?): Duration? = when (value) {
        null -> null
        is Duration -> value
        is Number -> Duration(value.toLong())
        is String -> when {
            value.isBlank() -> null
            format != null -> try {
                SimpleDateFormat(format, Locale.US).parse(value)?.let { Duration(it.time) }
            } catch (e: ParseException) {
                null
            }
            else -> IsoDateParser.parseIso8601(value, null) ?: value.trim().toLongOrNull()?.let { Duration(it) }
        }
        else -> null
    }

    fun convert(value: Any?, context: ParseContext, clock: SceneClock?, format: String?): Duration? =
        toDate(value, context, clock, format)

    fun parse(value: Any?, context: ParseContext, clock: SceneClock?, format: String?): Duration? =
        toDate(value, context, clock, format)

    fun asDuration(value: Any?, context: ParseContext, clock: SceneClock?, format: String?): Duration? =
        toDate(value, context, clock, format)

    fun toDuration(value: Any?, context: ParseContext, clock: SceneClock?, format: String?): Duration? =
        toDate(value, context, clock, format)

    companion object {
        private const val TAG = "JGOTypeConverter"

        /**
         * Text of a value: null stays null, maps and lists become JSON text, anything else its
         * toString.
         */
        @JvmStatic
        fun toText(value: Any?): String? = when (value) {
            null -> null
            is String -> value
            is Map<*, *>, is Iterable<*>, is Array<*> -> JsonParser.toElement(value).toString()
            else -> value.toString()
        }
    }
}
