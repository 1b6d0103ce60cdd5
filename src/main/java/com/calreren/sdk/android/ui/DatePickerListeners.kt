package com.calreren.sdk.android.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.calreren.sdk.util.CalendarDate
import com.calreren.sdk.util.JGODateTime
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] with the date set in the spinner dialog (its months count from 0). */
class DateSetListener(
    private val continuation: CancellableContinuation<CalendarDate>,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        continuation.resume(CalendarDate(year, month + 1, dayOfMonth))
    }
}

/** Resumes [continuation] with the UTC day of the Material picker's selection. */
class DatePickPositiveListener(
    private val continuation: CancellableContinuation<CalendarDate>,
) {
    operator fun invoke(selection: Long) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = selection
        continuation.resume(
            CalendarDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
            )
        )
    }
}

/** The instant of this date and time in [zone], in milliseconds since the epoch. */
internal fun JGODateTime.toEpochMillis(zone: TimeZone): Long {
    val calendar = Calendar.getInstance(zone)
    calendar.clear()
    calendar.set(date.year, date.month - 1, date.day, time.hour, time.minute, time.second)
    calendar.set(Calendar.MILLISECOND, time.millisecond)
    return calendar.timeInMillis
}
