package com.calreren.sdk.ui

import com.calreren.sdk.util.CalendarDate

/**
 * The date picker dialog: shows a [DatePickerAction] with these values and returns the picked
 * date.
 */
fun DatePicker(
    title: String?,
    initialDate: CalendarDate,
    minDate: CalendarDate,
    maxDate: CalendarDate,
    mode: JGODatePickerMode,
): JGODialog<CalendarDate> = object : JGODialog<CalendarDate>() {
    override suspend fun render(marker: DialogMarker): CalendarDate =
        DatePickerAction(title, initialDate, minDate, maxDate, mode).perform(marker) as CalendarDate
}
