/*
 * Singleton DurationValue built from 0 and sixty seconds in milliseconds, 60000.
 */
package com.calreren.sdk.network

import kotlin.time.Duration.Companion.seconds

object SixtySecondTimeoutPolicy :
    DurationValue(
        0,
        60.seconds.inWholeMilliseconds,
    )
