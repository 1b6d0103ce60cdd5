package com.calreren.sdk.util;

import checks.Preconditions2;

public final class JGODateTime {
    public final CalendarDate date;
    public final TimeOfDay time;

    public JGODateTime(CalendarDate date, TimeOfDay time) {
        Preconditions2.checkNotNullParameter(date, "date");
        Preconditions2.checkNotNullParameter(time, "time");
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
        if (!Preconditions2.areEqual(this.date, jGODateTime.date)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.time, jGODateTime.time)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.time.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "JGODateTime(date=" + this.date + ", time=" + this.time + ")";
    }
}
