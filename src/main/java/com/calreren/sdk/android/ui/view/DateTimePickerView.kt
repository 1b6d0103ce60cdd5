package com.calreren.sdk.android.ui.view

import android.content.Context
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.calreren.sdk.ui.JGODatePickerMode
import com.calreren.sdk.util.CalendarDate
import com.calreren.sdk.util.JGODateTime
import com.calreren.sdk.util.TimeOfDay
import java.util.Calendar
import java.util.TimeZone

/**
 * A date picker above a time picker, starting at [selectedDate] and limited to [start]..[end];
 * [selectedDateTime] is what the two show.
 */
class DateTimePickerView(
    context: Context,
    selectedDate: JGODateTime,
    start: JGODateTime,
    end: JGODateTime,
    inputMode: JGODatePickerMode,
) : LinearLayout(context) {
    private val datePicker = DatePicker(context)
    private val timePicker = TimePicker(context)

    init {
        orientation = VERTICAL
        datePicker.minDate = millisOf(start.date)
        datePicker.maxDate = millisOf(end.date)
        // Only the spinner mode hides the calendar; the other modes show it.
        @Suppress("DEPRECATION")
        datePicker.calendarViewShown = inputMode != JGODatePickerMode.SPINNER
        datePicker.updateDate(selectedDate.date.year, selectedDate.date.month - 1, selectedDate.date.day)
        timePicker.hour = selectedDate.time.hour
        timePicker.minute = selectedDate.time.minute
        addView(datePicker)
        addView(timePicker)
    }

    /** The date and time shown, to the minute. */
    val selectedDateTime: JGODateTime
        get() = JGODateTime(
            CalendarDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth),
            TimeOfDay(timePicker.hour, timePicker.minute, 0, 0),
        )

    private fun millisOf(date: CalendarDate): Long =
        Calendar.getInstance(TimeZone.getDefault()).apply {
            clear()
            set(date.year, date.month - 1, date.day)
        }.timeInMillis
}
