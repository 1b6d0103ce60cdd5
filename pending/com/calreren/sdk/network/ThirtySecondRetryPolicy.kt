package com.calreren.sdk.network

import kotlin.time.Duration.Companion.seconds

/**
 * This allows up to 15 tries with 30 seconds between them.
 */
object ThirtySecondRetryPolicy :
    DurationValue(
        maxTries = 15,
        durationBetweenTries = 30.seconds,
    )
