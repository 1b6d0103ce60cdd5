@file:JvmName("TextFormatterValues")

package com.calreren.sdk.infra

import com.calreren.sdk.util.Duration
import com.calreren.sdk.util.JGODateTime

/** The calendar date and time of day of [value] in [timezone], as [TextFormatter.resolveValue] gives it. */
fun TextFormatter.toDateTime(value: Duration, timezone: String?): JGODateTime = resolveValue(value, timezone)!!

/** [value], a date and time in [timezone] (the device's zone when null), as a point in time. */
fun TextFormatter.createValue(value: JGODateTime, timezone: String?): Duration =
    createValue(value, timezone ?: java.util.TimeZone.getDefault().id)

/** [value] as text in [format], in [timezone] and the locale of [settings]. */
fun TextFormatter.formatValue(value: Duration, format: ValueFormatType, timezone: String?, settings: PlatformContext): String? =
    formatValue(value, format, timezone, settings.locale)
