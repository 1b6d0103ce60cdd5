/*
 * Immutable value object for a calendar event to add: title, start, end, the all-day and alarm
 * flags, and optional location, notes and url. equals compares every field. hashCode folds the
 * same fields in the same order, so equal objects hash alike.
 */
package com.calreren.sdk;

import com.calreren.sdk.util.Duration;

import kotlin.jvm.internal.Intrinsics;

public final class AddToCalendar extends JGOAction {
    public final boolean allDay;
    public final boolean alarm;
    public final Duration endInstant;
    public final String location;
    public final String notes;
    public final Duration startInstant;
    public final String title;
    public final String url;

    public AddToCalendar(String title, Duration startInstant, Duration endInstant, boolean allDay, boolean alarm, String location, String notes, String url) {
        super();
        // Only the title is checked for null; every other reference is stored as given.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.startInstant = startInstant;
        this.endInstant = endInstant;
        this.allDay = allDay;
        this.alarm = alarm;
        this.location = location;
        this.notes = notes;
        this.url = url;
    }

    public final String toString() {
        // The allDay field is printed under the label isAllDay.
        StringBuilder sb = new StringBuilder("AddToCalendar(title=");
        sb.append(this.title);
        sb.append(", startInstant=");
        sb.append(this.startInstant);
        sb.append(", endInstant=");
        sb.append(this.endInstant);
        sb.append(", isAllDay=");
        sb.append(this.allDay);
        sb.append(", alarm=");
        sb.append(this.alarm);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(", url=");
        return sb.append(this.url).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddToCalendar)) {
            return false;
        }
        AddToCalendar addToCalendar = (AddToCalendar) obj;
        // A single differing field makes the objects unequal; the two flags are primitives and are
        // compared with !=.
        if (!Intrinsics.areEqual(this.title, addToCalendar.title) || !Intrinsics.areEqual(this.startInstant, addToCalendar.startInstant) || !Intrinsics.areEqual(this.endInstant, addToCalendar.endInstant) || this.allDay != addToCalendar.allDay || this.alarm != addToCalendar.alarm || !Intrinsics.areEqual(this.location, addToCalendar.location) || !Intrinsics.areEqual(this.notes, addToCalendar.notes) || !Intrinsics.areEqual(this.url, addToCalendar.url)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in declaration order, each step multiplying by 31. The flags add 1 for
        // true and 0 for false, so allDay=true, alarm=false contributes 1 then 0. A null location,
        // notes or url counts as 0.
        int hashCode = (this.startInstant.hashCode() + (this.title.hashCode() * 31)) * 31;
        int hashCode2 = (((this.endInstant.hashCode() + hashCode) * 31 + (this.allDay ? 1 : 0)) * 31 + (this.alarm ? 1 : 0)) * 31;
        String str = this.location;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.notes;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.url;
        return hashCode4 + (str3 == null ? 0 : str3.hashCode());
    }
}
