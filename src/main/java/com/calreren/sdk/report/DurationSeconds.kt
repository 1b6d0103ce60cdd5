@file:JvmName("DurationSeconds")

package com.calreren.sdk.report

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The duration in seconds, with fractions; Java code holds a Duration as its raw long.
 */
@JvmName("toSeconds")
fun toSeconds(duration: Duration): Double = duration.toDouble(DurationUnit.SECONDS)
