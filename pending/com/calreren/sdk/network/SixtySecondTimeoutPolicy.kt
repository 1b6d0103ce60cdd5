package com.calreren.sdk.network

import kotlin.time.Duration.Companion.seconds

/**
 * maxTries is 0, so this keeps only the 60-second duration.
 */
object SixtySecondTimeoutPolicy :
    DurationValue(
        maxTries = 0,
        durationBetweenTries = 60.seconds,
    )
