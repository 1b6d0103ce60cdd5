/*
 * An immutable time of day kept as four int fields, with three shared constants and equality and
 * hashing over all four fields. The constructor stores its arguments unchecked, so values such as
 * hour 25 are accepted.
 */
package com.calreren.sdk.util;

public final class TimeOfDay {
    public static final TimeCompanion Companion = new TimeCompanion();
    public static final TimeOfDay MIDNIGHT = new TimeOfDay(0, 0, 0, 0);
    public static final TimeOfDay NOON = new TimeOfDay(12, 0, 0, 0);
    /**
     * Ends at 23:59:59 with millisecond 0, so it is one second short of midnight, not the day's
     * last millisecond.
     */
    public static final TimeOfDay END_OF_DAY = new TimeOfDay(23, 59, 59, 0);
    public final int hour;
    public final int minute;
    public final int second;
    public final int millisecond;

    public TimeOfDay(int hour, int minute, int second, int millisecond) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millisecond = millisecond;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TimeOfDay(hour=").append(hour).append(", minute=").append(minute)
                .append(", second=").append(second).append(", millisecond=").append(millisecond).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeOfDay)) {
            return false;
        }
        TimeOfDay other = (TimeOfDay) o;
        // Fields are compared in the order hour, minute, second, millisecond, and the first
        // difference gives false.
        if (hour != other.hour) {
            return false;
        }
        if (minute != other.minute) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        return millisecond == other.millisecond;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31. For example, NOON gives ((12*31+0)*31+0)*31+0 =
        // 357492.
        return ((hour * 31 + minute) * 31 + second) * 31 + millisecond;
    }
}
