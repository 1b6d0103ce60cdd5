/*
 * Immutable pairing of a calendar date and a time of day, with value equality over both fields;
 * the constructor rejects a null for either field.
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class JGODateTime {
    public final CalendarDate date;
    public final TimeOfDay time;

    public JGODateTime(CalendarDate date, TimeOfDay time) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        this.date = date;
        this.time = time;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JGODateTime)) {
            return false;
        }
        JGODateTime jGODateTime = (JGODateTime) other;
        // Both fields must be equal; the date is compared first, then the time.
        if (!Intrinsics.areEqual(this.date, jGODateTime.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, jGODateTime.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 × date hash + time hash, consistent with equals using the
        // same two fields.
        return this.time.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "JGODateTime(date=" + this.date + ", time=" + this.time + ")";
    }
}
