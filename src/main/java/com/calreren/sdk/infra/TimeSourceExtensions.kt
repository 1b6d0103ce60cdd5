package com.calreren.sdk.infra

import com.calreren.sdk.util.Duration

/** The clock's current time as an instant. */
fun TimeSource.now(): Duration = Duration(time())

/** The clock's current time in milliseconds since the epoch. */
fun TimeSource.currentTime(): Long = time()

/** A reading of [clock], to measure the time until a later reading with Duration.durationTo. */
fun currentTimestamp(clock: TimeSource): Duration = clock.now()
