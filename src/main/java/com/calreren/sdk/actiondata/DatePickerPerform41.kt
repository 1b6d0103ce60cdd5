/*
 * Produces a log message naming the chosen date and time; either part may be null.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.util.CalendarDate
import com.calreren.sdk.util.TimeOfDay

internal class DatePickerPerform41(
    private val date: CalendarDate?,
    private val time: TimeOfDay?,
) : () -> String {
    override fun invoke(): String = "Date/Time chosen: $date $time"
}
