/*
 * Singleton DurationValue built from 0 and twenty seconds in milliseconds, 20000.
 */
package com.calreren.sdk.network

import kotlin.time.Duration.Companion.seconds

object TwentySecondTimeoutPolicy :
    DurationValue(
        0,
        20.seconds.inWholeMilliseconds,
    )
