/*
 * Turns one PHP-style date format character into text for a single moment, or returns the
 * character itself when it is not a known code. The moment is passed in several forms: a Date, a
 * GregorianCalendar, an instant in millis, a calendar date and a time of day. Codes draw on
 * different forms, so all of them must describe the same moment. Localized names and zone text
 * come from ICU formatters set to the given zone.
 */
package com.calreren.sdk.util

import com.ibm.icu.text.DateFormat
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.GregorianCalendar
import com.ibm.icu.util.TimeZone
import com.calreren.sdk.infra.JGOLocale
import java.util.Date
import java.util.Locale

/**
 * Only 'S' reads locale. The other formatting codes use javaLocale instead.
 */
private class DateCharFormatter(
    private val javaLocale: Locale,
    private val javaDate: Date,
    private val calendar: GregorianCalendar,
    private val instant: Duration,
    private val timeZone: TimeZone,
    private val date: CalendarDate,
    private val time: TimeOfDay,
    private val locale: JGOLocale
) : (Char) -> String {
    /**
     * Codes answered from the calendar come first. The 'N' branch maps DAY_OF_WEEK (1 is Sunday, 2
     * is Monday) so that Sunday 1 becomes 7 and Monday 2 becomes 1. The 'w' branch subtracts one,
     * so Sunday gives 0.
     */
    override fun invoke(char: Char): String = when (char) {
        // date
        'x' -> {
            DateFormat.getDateInstance(DateFormat.LONG, javaLocale).apply {
                // The qualifier is needed because inside apply a bare timeZone means the
                // formatter's own property, which would then be assigned to itself.
                timeZone = this@DateCharFormatter.timeZone
            }.format(javaDate)
        }
        // time
        'X' -> {
            DateFormat.getTimeInstance(DateFormat.SHORT, javaLocale).apply {
                // Some locales put a narrow no-break space (U+202F) before AM/PM. It is replaced
                // with a plain space.
                timeZone = this@DateCharFormatter.timeZone
            }.format(javaDate).replace("\u202F", " ")
        }
        /* day */
        'N' -> {
            // 1 = monday, 7 = sunday
            val dow = calendar.get(GregorianCalendar.DAY_OF_WEEK)
            (if (dow == GregorianCalendar.SUNDAY) 7 else dow - 1).toString()
        }
        'w' ->
            // 0 = sunday
            (calendar.get(GregorianCalendar.DAY_OF_WEEK) - 1).toString()
        'z' ->
            (calendar.get(GregorianCalendar.DAY_OF_YEAR)).toString()
        'W' -> {
            // A fresh calendar is used so the shared calendar's week settings stay untouched.
            // Monday as first day with at least four days in week one is the ISO 8601 week rule.
            val cal = Calendar.getInstance()
            cal.timeInMillis = instant.millis
            cal.minimalDaysInFirstWeek = 4
            cal.firstDayOfWeek = Calendar.MONDAY
            cal[Calendar.WEEK_OF_YEAR].toString()
        }
        't' ->
            // should be 28 - 31
            calendar.getActualMaximum(GregorianCalendar.DAY_OF_MONTH).toString()
        'L' ->
            // 0 or 1
            (if (calendar.isLeapYear(calendar.get(GregorianCalendar.YEAR))) 1 else 0).toString()
        'o' -> {
            // ISO week-numbering year
            val dom = calendar.get(GregorianCalendar.DAY_OF_MONTH)
            // This maps DAY_OF_WEEK to Monday 0 through Sunday 6. For example, Saturday (7) gives
            // (7+5)%7 = 5.
            val dow = (calendar.get(GregorianCalendar.DAY_OF_WEEK) + 5) % 7
            // This is the day of month of the Thursday in the same Monday-based week. For example,
            // Saturday the 10th gives 10+3-5 = 8.
            val thursday = dom + 3 - dow
            val millisShift = (thursday - dom) * 24L * 60 * 60
            val cal = Calendar.getInstance()
            cal.time = Date(System.currentTimeMillis() + millisShift)
            cal.get(Calendar.YEAR).toString()
        }

        /* timezone qualifiers */
        'e' ->
            timeZone.id
        'I' ->
            // 1 or 0 if using daylight savings time
            (if (timeZone.inDaylightTime(Date(instant.millis))) 1 else 0).toString()
        'Z' ->
            // offset in seconds, e.g. -43200 <= x <= 50400
            (timeZone.getOffset(instant.millis) / 1000).toString()

        else -> {
            // The helper builds a new SimpleDateFormat for each call, using the locale and zone.
            // It serves the text-valued codes such as month and weekday names, am/pm and zone
            // forms.
            val format = { format: String ->
                val formatter = SimpleDateFormat(format, javaLocale)
                formatter.timeZone = timeZone
                formatter.format(javaDate)
            }

            // The numeric fields come from date and time, not from the calendar or javaDate. Their
            // values are whatever those objects hold.
            val month = date.month
            val day = date.day
            val year = date.year
            val hour24 = time.hour
            val minute = time.minute
            val second = time.second
            val millis = time.millisecond
            // Worked examples: with hour24 0, 'g' gives "12" and 'h' gives "12". With 13, 'g'
            // gives "1" and 'h' gives "01". Year 2005 under 'y' gives "05". Millis 7 gives 'v'
            // "007" and 'u' "007000".
            when (char) {
                /* month */
                'n' -> month.toString()
                'm' -> month.toString().padStart(2, '0')
                'M' -> format("MMM")
                'F' -> format("MMMM")
                /* year */
                'Y' -> year.toString().padStart(4, '0')
                'y' -> (year % 100).toString().padStart(2, '0')
                /* time */
                'g' -> (if (hour24 % 12 == 0) 12 else hour24 % 12).toString()
                'G' -> hour24.toString()
                'h' -> (if (hour24 % 12 == 0) 12 else hour24 % 12).toString().padStart(2, '0')
                'H' -> hour24.toString().padStart(2, '0')
                'i' -> minute.toString().padStart(2, '0')
                's' -> second.toString().padStart(2, '0')
                'v' -> millis.toString().padStart(3, '0')
                'u' -> (millis * 1000).toString().padStart(6, '0')
                /* seconds since the Unix epoch */
                'U' -> (instant.millis / 1000).toString()
                /* day */
                'j' -> day.toString()
                'd' -> day.toString().padStart(2, '0')
                'D' -> format("EEE")
                'l' -> format("EEEE")
                'S' -> {
                    // 'S' returns an ordinal suffix only when the language code is exactly "en".
                    if (locale.language == "en") {
                        // classic "st"/"nd"/"rd"/"th" suffix
                        val mod100 = day % 100
                        val mod10 = day % 10
                        // The mod100 checks send 11 to 13 to "th". So 1 and 21 give "st", 12 gives
                        // "th", and 22 gives "nd".
                        if (mod10 == 1 && mod100 != 11) {
                            "st"
                        } else if (mod10 == 2 && mod100 != 12) {
                            "nd"
                        } else if (mod10 == 3 && mod100 != 13) {
                            "rd"
                        } else {
                            "th"
                        }
                    } else {
                        // no ordinal suffix outside English
                        ""
                    }
                }
                'B' -> "" // Swatch Internet time (beat time), not implemented
                /* ISO 8601 date */
                'c' -> kotlinx.datetime.Instant.fromEpochMilliseconds(instant.millis).toString()
                /* formats that are more of a composite of the above */
                'r' -> format("EEE, dd MMM yyyy HH:mm:ss Z")
                /* meridian (am/pm) */
                'a' -> format("a").lowercase()
                'A' -> format("a")
                /* timezone qualifiers */
                'O' -> format("Z")
                'P' -> format("ZZZZZ")
                'T' -> format("z")
                else -> char.toString()
            }
        }
    }
}
