package com.calreren.sdk.network

import kotlin.time.Duration

/**
 * A request's retry policy: the number of retries after the first try, and the time limit of each
 * try in milliseconds (also the wait before the next try).
 */
typealias RetryPolicy = DurationValue

fun RetryPolicy(retries: Int, timeout: Duration): RetryPolicy = DurationValue(retries, timeout.inWholeMilliseconds)

/** Startup and scene requests: one try with the default timeout. */
val ContentRetryPolicy: RetryPolicy get() = DefaultDuration.INSTANCE

/** Fences and variables: one try of at most 20 seconds. */
val SyncRetryPolicy: RetryPolicy get() = TwentySecondTimeoutPolicy

/** Fence triggers: up to 15 retries, 30 seconds apart. */
val TriggerRetryPolicy: RetryPolicy get() = ThirtySecondRetryPolicy

/** Report uploads: one try of at most 60 seconds. */
val ReportRetryPolicy: RetryPolicy get() = SixtySecondTimeoutPolicy
