package com.calreren.sdk.util

import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.milliseconds

class Duration constructor(@JvmField val millis: Long): Comparable<Duration> {
    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)
    /**
     * Formats millis as an epoch instant, so Duration(0) prints 1970-01-01T00:00:00Z.
     */
    override fun toString(): String = Instant.fromEpochMilliseconds(millis).toString()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Duration) return false
        if (millis != other.millis) return false
        return true
    }
    override fun hashCode(): Int = millis.hashCode()
    /**
     * Positive when other is later. From 1000 to 4000 millis gives 3s.
     */
    @JvmName("timeUntil")
    fun timeUntil(other: Duration) = (other.millis - millis).milliseconds

    /** Milliseconds from this instant to [other]; positive when other is later. */
    fun durationTo(other: Duration): Long = other.millis - millis

    /** Milliseconds from this instant to [other], as [durationTo]. */
    fun elapsedUntil(other: Duration): Long = durationTo(other)
}
