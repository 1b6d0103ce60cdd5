package com.calreren.sdk.infra

/** How a date value is turned into text. */
interface ValueFormatType

/** A date format: either a pattern of tokens or a locale style. */
sealed interface DateFormatSpec : ValueFormatType

/** A date format given as a pattern of tokens (e.g. "Y-m-d H:i:s"). */
class DateFormatPattern(@JvmField val pattern: String) : DateFormatSpec {
    override fun equals(other: Any?): Boolean = other is DateFormatPattern && other.pattern == pattern
    override fun hashCode(): Int = pattern.hashCode()
    override fun toString(): String = "DateFormatPattern(pattern=$pattern)"
}

/** A date format given as the locale's own style for date, time or both. */
class DateFormatStyle(@JvmField val style: DateTimeStyle) : DateFormatSpec {
    override fun equals(other: Any?): Boolean = other is DateFormatStyle && other.style == style
    override fun hashCode(): Int = style.hashCode()
    override fun toString(): String = "DateFormatStyle(style=$style)"
}

/** Which parts of a date value a locale style shows. */
interface DateTimeStyle

/** Only the date, in the locale's style of the given length. */
class DateOnlyFormat(@JvmField val style: JGODateTimeFormat.LocaleFormat.Granularity) : DateTimeStyle {
    override fun equals(other: Any?): Boolean = other is DateOnlyFormat && other.style == style
    override fun hashCode(): Int = style.hashCode()
    override fun toString(): String = "DateOnlyFormat(style=$style)"
}

/** Only the time of day, in the locale's style of the given length. */
class TimeOnlyFormat(@JvmField val style: JGODateTimeFormat.LocaleFormat.Granularity) : DateTimeStyle {
    override fun equals(other: Any?): Boolean = other is TimeOnlyFormat && other.style == style
    override fun hashCode(): Int = style.hashCode()
    override fun toString(): String = "TimeOnlyFormat(style=$style)"
}

/** Names of the date format kinds. */
object JGODateTimeFormat {
    object LocaleFormat {
        /** The length of a locale style, as ICU's DateFormat styles. */
        enum class Granularity { FULL, LONG, MEDIUM, SHORT }
    }
}

/** Builds the date format a script names. */
object DateStyleFactory {
    /**
     * "full", "long", "medium" or "short" (any case) selects the locale's date and time style of
     * that length; any other text is a pattern.
     */
    @JvmStatic
    fun create(format: String, locale: JGOLocale): ValueFormatType {
        val granularity = JGODateTimeFormat.LocaleFormat.Granularity.entries
            .firstOrNull { it.name.equals(format.trim(), ignoreCase = true) }
        return if (granularity != null) {
            DateFormatStyle(DateAndTimeFormat(granularity, granularity))
        } else {
            DateFormatPattern(format)
        }
    }
}
