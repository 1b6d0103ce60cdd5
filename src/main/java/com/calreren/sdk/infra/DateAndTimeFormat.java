/*
 * Describes a date-time style by a date granularity and a time granularity, both required to be
 * non-null. It is a value type: equals and hashCode depend only on the two granularities.
 */
package com.calreren.sdk.infra;

public final class DateAndTimeFormat implements DateTimeStyle {
    
    public final JGODateTimeFormat.LocaleFormat.Granularity date;
    
    public final JGODateTimeFormat.LocaleFormat.Granularity time;
    
    public DateAndTimeFormat(JGODateTimeFormat.LocaleFormat.Granularity date, JGODateTimeFormat.LocaleFormat.Granularity time) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "time");
        
        this.date = date;
        this.time = time;
    }
    
    @Override
    public boolean equals(Object it) {
        if (this == it) {
            return true;
        }
        
        if (!(it instanceof DateAndTimeFormat)) {
            return false;
        }
        
        final JGODateTimeFormat.LocaleFormat.Granularity var2 = ((DateAndTimeFormat)it).date;
        // Granularities are compared with == rather than equals, so two formats count as equal
        // only when each field holds the same instance.
        if (this.date != var2) {
            return false;
        }
        return this.time == ((DateAndTimeFormat)it).time;
    }
    
    @Override
    public String toString() {
        return "DateAndTime(date=" + this.date + ", time=" + this.time + ")";
    }
    
    @Override
    public int hashCode() {
        // Combines the two hashes as date*31 + time. Equal field pairs therefore give equal
        // hashes, which keeps this consistent with equals.
        return this.date.hashCode() * 31 + this.time.hashCode();
    }
    
}
