@file:JvmName("TimeOfDayTimes")

package com.calreren.sdk.util

/** A date-and-time value as the date pickers return it: a point in time. */
typealias JGODateValue = Duration
