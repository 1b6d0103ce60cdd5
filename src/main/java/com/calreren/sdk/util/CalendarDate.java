/*
 * A value object for a day: equals compares year, month and day, and hashCode mixes the same three
 * fields, so equal dates always hash alike.
 */
package com.calreren.sdk.util;

/**
 * A calendar day stored field by field; month runs from 1 to 12. No range is enforced.
 */
public final class CalendarDate {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final String toString() {
        return "CalendarDate(year=" + year + ", month=" + month + ", day=" + day + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public final int hashCode() {
        // Base-31 mixing in field order: year 0, month 1, day 1 gives (0 * 31 + 1) * 31 + 1 = 32.
        return (year * 31 + month) * 31 + day;
    }
}
