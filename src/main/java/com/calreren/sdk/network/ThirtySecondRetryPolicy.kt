/*
 * Singleton DurationValue built from 15 and thirty seconds in milliseconds, 30000.
 */
package com.calreren.sdk.network

import kotlin.time.Duration.Companion.seconds

object ThirtySecondRetryPolicy :
    DurationValue(
        15,
        30.seconds.inWholeMilliseconds,
    )
