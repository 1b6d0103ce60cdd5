@file:JvmName("TimePickerTimes")

package com.calreren.sdk.ui

import com.calreren.sdk.util.JGOTime
import com.calreren.sdk.util.TimeOfDay
import com.calreren.sdk.util.toTimeOfDay

/** [time] moved to the picker's minute interval, as for a [TimeOfDay]. */
fun JGOTimePickerConfiguration.snapToInterval(time: JGOTime): TimeOfDay = snapToInterval(time.toTimeOfDay())

/** A time picker starting at [selectedDate]. */
fun TimePicker(
    title: String?,
    selectedDate: JGOTime,
    inputMode: JGODatePickerMode,
    timePickerConfig: JGOTimePickerConfiguration,
): TimePicker = TimePicker(title, selectedDate.toTimeOfDay(), inputMode, timePickerConfig)
