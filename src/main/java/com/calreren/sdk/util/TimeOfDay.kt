package com.calreren.sdk.util

/**
 * A time on the clock: hour 0-23, minute, second and millisecond.
 */
data class TimeOfDay(
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    @JvmField val second: Int = 0,
    @JvmField val millisecond: Int = 0,
) {
    companion object {
        @JvmField
        val MIDNIGHT = TimeOfDay(0, 0, 0, 0)

        @JvmField
        val NOON = TimeOfDay(12, 0, 0, 0)

        /** The last millisecond of the day. */
        @JvmField
        val END_OF_DAY = TimeOfDay(23, 59, 59, 999)
    }
}
