/*
 * Holds the minute step of a time picker and snaps times onto it. create validates the step
 * through the companion, while the constructor takes the step as given.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.util.TimeOfDay;
import kotlin.math.MathKt;

public final class JGOTimePickerConfiguration {
    public static final TimePickerConfigurationCompanion Companion = new TimePickerConfigurationCompanion();
    public final int minuteInterval;

    public JGOTimePickerConfiguration(int minuteInterval) {
        this.minuteInterval = minuteInterval;
    }

    /** The configuration for minuteInterval, see TimePickerConfigurationCompanion.create. */
    public static JGOTimePickerConfiguration create(Integer minuteInterval) {
        return TimePickerConfigurationCompanion.create(minuteInterval);
    }

    public final TimeOfDay snapToInterval(TimeOfDay time) {
        int minute = time.minute;
        int interval = minuteInterval;
        // An exact multiple returns the same TimeOfDay instance; an interval of 0 makes this
        // remainder throw ArithmeticException.
        if (minute % interval == 0) {
            return time;
        }
        // Rounds the minute to the nearest multiple of the interval.
        int snapped = MathKt.roundToInt((float) minute / interval) * interval;
        return new TimeOfDay(time.hour, snapped, time.second, time.millisecond);
    }

    @Override
    public final String toString() {
        return new StringBuilder("JGOTimePickerConfiguration(minuteInterval=").append(minuteInterval).append(')')
                .toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JGOTimePickerConfiguration)) {
            return false;
        }
        JGOTimePickerConfiguration other = (JGOTimePickerConfiguration) o;
        return minuteInterval == other.minuteInterval;
    }

    @Override
    public final int hashCode() {
        // The interval alone is the hash, matching equals.
        return minuteInterval;
    }
}
