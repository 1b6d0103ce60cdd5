@file:JvmName("TimeOfDayTimes")

package com.calreren.sdk.util

/** A date-and-time value as the date pickers return it: a point in time. */
typealias JGODateValue = Duration

/** This time of day as a [TimeOfDay]. */
fun JGOTime.toTimeOfDay(): TimeOfDay = TimeOfDay(hour, minute, second, millisecond)

/** This time of day as a [JGOTime]. */
fun TimeOfDay.toJGOTime(): JGOTime = JGOTime(hour, minute, second, millisecond)

/** [date] at [time]. */
fun JGODateTime(date: CalendarDate, time: TimeOfDay): JGODateTime = JGODateTime(date, time.toJGOTime())
