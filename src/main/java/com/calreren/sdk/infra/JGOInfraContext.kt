/*
 * Formats and parses text, dates, numbers and phone numbers for the app with ICU and
 * libphonenumber, building a fresh formatter on each call, so the class keeps no mutable state of
 * its own. Every call turns its JGOLocale into an ICU locale through uLocale, and resolves zone
 * ids through zone, which falls back to the device's zone. Date patterns arrive as PHP date()
 * letters and pass through unicodePattern before ICU sees them. Malformed messages, unparseable
 * dates, unknown date format types and unparseable phone numbers yield null rather than an
 * exception.
 */
package com.calreren.sdk.infra

import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.CalendarDate
import com.calreren.sdk.util.CurrencyStyle
import com.calreren.sdk.util.Duration
import com.calreren.sdk.util.JGODateTime
import com.calreren.sdk.util.JGODistanceUnit
import com.calreren.sdk.util.`JGONumberFormatOptions$CurrencySign`
import com.calreren.sdk.util.`JGONumberFormatOptions$RoundingMode`
import com.calreren.sdk.util.TimeOfDay
import com.calreren.sdk.util.JGOUnitDisplay
import com.calreren.sdk.util.NumberFormatOptions
import com.calreren.sdk.util.UnitStyle
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.ibm.icu.text.DateFormat
import com.ibm.icu.text.MessageFormat
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.Currency
import com.ibm.icu.util.MeasureUnit
import com.ibm.icu.util.TimeZone
import com.ibm.icu.util.ULocale
import java.math.RoundingMode
import java.text.ParsePosition

/**
 * The app's [TextFormatter], on ICU and libphonenumber: message texts, dates (PHP date() patterns
 * or locale styles), numbers and phone numbers. [entries] are the user's preferred locales, first
 * the most preferred.
 */
class JGOInfraContext internal constructor(
    private val locales: List<JGOLocale>,
    private val dateParser: IsoDateParser,
) : TextFormatter {
    override fun getEntries(): List<JGOLocale> = locales

    /** [source] as an ICU message, its arguments taken by name (map) or by position (list). */
    override fun formatText(
        source: String, requestedTextType: TextFormatType, locale: JGOLocale, context: ParseContext?,
    ): String? = try {
        // The MessageFormat constructor throws IllegalArgumentException on a malformed pattern,
        // which the catch below turns into null.
        val format = MessageFormat(source, uLocale(locale))
        // Map values fill named arguments such as {name}; list values become an array for
        // positional arguments such as {0}.
        when (requestedTextType) {
            is MapFormatValues -> format.format(requestedTextType.values)
            is ListFormatValues -> format.format(requestedTextType.values.toTypedArray())
        }
    } catch (e: IllegalArgumentException) {
        null
    }

    override fun formatValue(
        value: Duration, requestedValueType: ValueFormatType, targetTimeZone: String?, locale: JGOLocale,
    ): String? {
        // dateFormat gives null for a format type or style it does not handle, and so does this
        // method.
        val format = dateFormat(requestedValueType, locale) ?: return null
        format.timeZone = zone(targetTimeZone)
        // ICU date and time formats can contain a narrow no-break space (U+202F), for example
        // before the AM/PM marker; it is swapped for a plain space.
        return format.format(java.util.Date(value.millis)).replace("\u202F", " ")
    }

    /** [value] read with the PHP date() [pattern]; a time without zone is in [sourceTimeZone]. */
    override fun parseValue(value: String, pattern: String, locale: JGOLocale, sourceTimeZone: String?): Duration? {
        val format = SimpleDateFormat(unicodePattern(pattern), uLocale(locale))
        format.timeZone = zone(sourceTimeZone)
        // With leniency off, out-of-range fields such as minute 75 fail instead of rolling over
        // into the next hour.
        format.isLenient = false
        val position = ParsePosition(0)
        val date = format.parse(value, position) ?: return null
        // The parse may stop before the end of the input: "12:30 extra" with pattern "H:i" stops
        // at index 5 of 11, so the value is rejected.
        if (position.index != value.length) return null
        return Duration(date.time)
    }

    override fun createValue(dateTime: JGODateTime, timeZone: String): Duration {
        val calendar = Calendar.getInstance(zone(timeZone))
        // clear() empties every field first, so no part of the current time, milliseconds
        // included, leaks into the result.
        calendar.clear()
        // Calendar months count from 0, so month 1 becomes Calendar.JANUARY (0); resolveValue adds
        // the 1 back.
        calendar.set(dateTime.date.year, dateTime.date.month - 1, dateTime.date.day,
            dateTime.time.hour, dateTime.time.minute, dateTime.time.second)
        calendar.set(Calendar.MILLISECOND, dateTime.time.millisecond)
        return Duration(calendar.timeInMillis)
    }

    /** [value] as a phone number of [countryCode] in [format]; null when it is no phone number. */
    override fun formatNumber(
        value: String, format: JGOPhoneNumberFormat, countryCode: String, context: ParseContext?,
    ): String? {
        val util = PhoneNumberUtil.getInstance()
        return try {
            // libphonenumber expects an upper-case region code, so "us" becomes "US"; a number
            // written with a leading '+' carries its own country.
            val number = util.parse(value, countryCode.uppercase())
            util.format(number, when (format) {
                JGOPhoneNumberFormat.NATIONAL -> PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                JGOPhoneNumberFormat.INTERNATIONAL -> PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                JGOPhoneNumberFormat.E164 -> PhoneNumberUtil.PhoneNumberFormat.E164
            })
        } catch (e: NumberParseException) {
            null
        }
    }

    /** The calendar date and time of day of [value] in [timeZone] (the device's zone when null). */
    override fun resolveValue(value: Duration, timeZone: String?): JGODateTime {
        val calendar = Calendar.getInstance(zone(timeZone))
        // The fields below are read in the zone chosen above, so the same instant can give a
        // different day in another zone.
        calendar.timeInMillis = value.millis
        return JGODateTime(
            CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)),
            TimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND)),
        )
    }

    override fun toText(value: NumberFormatOptions): String {
        var formatter = NumberFormatter.withLocale(uLocale(value.locale))
        when (val style = value.style) {
            is CurrencyStyle -> {
                formatter = formatter.unit(Currency.getInstance(style.currency.code))
                if (style.currencySign == `JGONumberFormatOptions$CurrencySign`.ACCOUNTING) {
                    formatter = formatter.sign(NumberFormatter.SignDisplay.ACCOUNTING)
                }
            }
            is UnitStyle -> {
                // Any unit other than MILE is shown as kilometres.
                formatter = formatter
                    .unit(if (style.unit == JGODistanceUnit.MILE) MeasureUnit.MILE else MeasureUnit.KILOMETER)
                    .unitWidth(when (style.unitDisplay) {
                        JGOUnitDisplay.LONG -> NumberFormatter.UnitWidth.FULL_NAME
                        JGOUnitDisplay.SHORT -> NumberFormatter.UnitWidth.SHORT
                        JGOUnitDisplay.NARROW -> NumberFormatter.UnitWidth.NARROW
                    })
            }
        }
        val min = value.minimumFractionDigits
        val max = value.maximumFractionDigits
        // Without either bound, ICU's default precision applies.
        if (min != null || max != null) {
            val lower = min ?: 0
            // A missing maximum becomes the larger of the minimum and 3, so min 2 gives 2..3 and
            // min 5 gives 5..5. A maximum below the minimum is raised to it: min 2, max 1 gives
            // 2..2.
            formatter = formatter.precision(Precision.minMaxFraction(lower, maxOf(lower, max ?: maxOf(lower, 3))))
        }
        // The rounding mode is set even when no fraction bounds were given, so it also applies to
        // ICU's default precision.
        formatter = formatter.roundingMode(javaRounding(value.roundingMode))
        return formatter.format(value.value).toString()
    }

    /**
     * Pattern types go through unicodePattern, and locale styles map each granularity through
     * icuStyle.
     */
    private fun dateFormat(type: ValueFormatType, locale: JGOLocale): DateFormat? {
        val ulocale = uLocale(locale)
        return when (type) {
            is DateFormatPattern -> SimpleDateFormat(unicodePattern(type.pattern), ulocale)
            is DateFormatStyle -> when (val style = type.style) {
                is DateAndTimeFormat -> DateFormat.getDateTimeInstance(icuStyle(style.date), icuStyle(style.time), ulocale)
                is DateOnlyFormat -> DateFormat.getDateInstance(icuStyle(style.style), ulocale)
                is TimeOnlyFormat -> DateFormat.getTimeInstance(icuStyle(style.style), ulocale)
                else -> null
            }
            else -> null
        }
    }

    private companion object {
        fun uLocale(locale: JGOLocale): ULocale = ULocale.forLanguageTag(locale.toLanguageTag())

        /** The named zone, or the device's zone when [id] is null or unknown. */
        fun zone(id: String?): TimeZone {
            // ICU's getTimeZone returns a placeholder unknown zone rather than null for an
            // unrecognised id, hence the check on its id.
            if (id == null) return TimeZone.getDefault()
            val zone = TimeZone.getTimeZone(id)
            return if (zone.id == TimeZone.UNKNOWN_ZONE_ID) TimeZone.getDefault() else zone
        }

        fun icuStyle(granularity: JGODateTimeFormat.LocaleFormat.Granularity): Int = when (granularity) {
            JGODateTimeFormat.LocaleFormat.Granularity.FULL -> DateFormat.FULL
            JGODateTimeFormat.LocaleFormat.Granularity.LONG -> DateFormat.LONG
            JGODateTimeFormat.LocaleFormat.Granularity.MEDIUM -> DateFormat.MEDIUM
            JGODateTimeFormat.LocaleFormat.Granularity.SHORT -> DateFormat.SHORT
        }

        /** JavaScript's rounding modes in java.math terms. */
        fun javaRounding(mode: `JGONumberFormatOptions$RoundingMode`): RoundingMode =
            when (mode) {
                // EXPAND rounds away from zero (UP) and TRUNC toward zero (DOWN). With half-way
                // values, 2.5 becomes 3 under HALF_EXPAND and 2 under HALF_TRUNC, and -2.5 becomes
                // -3 under HALF_EXPAND.
                `JGONumberFormatOptions$RoundingMode`.CEIL -> RoundingMode.CEILING
                `JGONumberFormatOptions$RoundingMode`.FLOOR -> RoundingMode.FLOOR
                `JGONumberFormatOptions$RoundingMode`.EXPAND -> RoundingMode.UP
                `JGONumberFormatOptions$RoundingMode`.TRUNC -> RoundingMode.DOWN
                `JGONumberFormatOptions$RoundingMode`.HALF_EXPAND -> RoundingMode.HALF_UP
                `JGONumberFormatOptions$RoundingMode`.HALF_TRUNC -> RoundingMode.HALF_DOWN
                `JGONumberFormatOptions$RoundingMode`.HALF_EVEN -> RoundingMode.HALF_EVEN
            }

        /**
         * A PHP date() pattern as an ICU pattern: each format character becomes its ICU field, a
         * backslash escapes the next character, other letters are quoted as literal text.
         */
        fun unicodePattern(php: String): String {
            val out = StringBuilder()
            // open records whether a quoted literal run is in progress, so that consecutive
            // literal characters share one pair of quotes.
            var open = false
            var i = 0
            // Tracing "d.m.Y \a\t H:i": d, m and Y become dd, MM and yyyy. The escaped a opens a
            // run, the escaped t joins it, and the space closes it. H and i become HH and mm,
            // giving "dd.MM.yyyy 'at' HH:mm".
            while (i < php.length) {
                val c = php[i]
                val field = when (c) {
                    'd' -> "dd"; 'D' -> "EEE"; 'j' -> "d"; 'l' -> "EEEE"; 'N' -> "e"; 'z' -> "D"
                    'W' -> "ww"; 'F' -> "MMMM"; 'm' -> "MM"; 'M' -> "MMM"; 'n' -> "M"
                    'o' -> "YYYY"; 'Y' -> "yyyy"; 'y' -> "yy"; 'a', 'A' -> "a"
                    'g' -> "h"; 'G' -> "H"; 'h' -> "hh"; 'H' -> "HH"; 'i' -> "mm"; 's' -> "ss"
                    'u' -> "SSSSSS"; 'v' -> "SSS"; 'e' -> "VV"; 'T' -> "z"; 'O' -> "xx"; 'P' -> "xxx"
                    'p' -> "XXX"
                    else -> null
                }
                when {
                    // A backslash at the very end has no character to escape, so it falls through
                    // to the last branch and is kept as itself.
                    c == '\\' && i + 1 < php.length -> { i++; open = quoteInto(out, php[i], open) }
                    field != null -> { if (open) out.append('\''); open = false; out.append(field) }
                    // ICU reads any unquoted ASCII letter as a field, so letters without a PHP
                    // meaning are quoted; a literal apostrophe is quoted as well.
                    c.isLetter() || c == '\'' -> open = quoteInto(out, c, open)
                    else -> { if (open) out.append('\''); open = false; out.append(c) }
                }
                i++
            }
            // Closes a run that is still open at the end of the pattern, so the quotes stay
            // balanced.
            if (open) out.append('\'')
            return out.toString()
        }

        /** Appends [c] to a quoted run in [out], opening the run unless [open]; the run is then open. */
        private fun quoteInto(out: StringBuilder, c: Char, open: Boolean): Boolean {
            if (!open) out.append('\'')
            // Inside a quoted run ICU reads two apostrophes as one literal apostrophe.
            out.append(if (c == '\'') "''" else c.toString())
            return true
        }
    }
}
