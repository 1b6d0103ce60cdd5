/*
 * A UI effect describing a date picker, which perform hands to the dialog renderer. It holds an
 * optional title, the selected date, start and end bounds, and the picker mode. equals and
 * hashCode cover all five fields, so two actions with the same settings compare equal and hash the
 * same.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.android.ui.JGODialogRenderer;
import com.calreren.sdk.util.CalendarDate;

public final class DatePickerAction extends UiEffect
{
    public final String title;
    public final CalendarDate selectedDate;
    public final CalendarDate start;
    public final CalendarDate end;
    public final JGODatePickerMode datePickerMode;

    public DatePickerAction(
        final String title,
        final CalendarDate selectedDate,
        final CalendarDate start,
        final CalendarDate end,
        final JGODatePickerMode datePickerMode)
    {
        // Only selectedDate and datePickerMode are null-checked; title, start and end are stored
        // as given.
        Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
        Intrinsics.checkNotNullParameter(datePickerMode, "datePickerMode");

        this.title = title;
        this.selectedDate = selectedDate;
        this.start = start;
        this.end = end;
        this.datePickerMode = datePickerMode;
    }

    @Override
    public String toString() {
        return "DatePicker(title=" + this.title + ", selectedDate=" + this.selectedDate + ", start=" + this.start
                + ", end=" + this.end + ", datePickerMode=" + this.datePickerMode + ")";
    }

    @Override
    public int hashCode() {
        // Folds title (0 when null), selectedDate, start, end and mode in that order with
        // multiplier 31, the same order equals checks them in.
        int result = (this.title == null ? 0 : this.title.hashCode()) * 31;
        result = (this.selectedDate.hashCode() + result) * 31;
        result = (this.start.hashCode() + result) * 31;
        result = (this.end.hashCode() + result) * 31;
        return this.datePickerMode.hashCode() + result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DatePickerAction)) {
            return false;
        }
        final DatePickerAction instance = (DatePickerAction)other;
        if (!Intrinsics.areEqual(this.title, instance.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedDate, instance.selectedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, instance.start)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.end, instance.end)) {
            return false;
        }
        // The mode is compared by reference, and hashCode uses the same mode value, so equal
        // actions hash alike.
        return this.datePickerMode == instance.datePickerMode;
    }

    @Override
    public Object perform(final DialogMarker dialogInterface, kotlin.coroutines.Continuation continuation)
    {
        return ((JGODialogRenderer) dialogInterface).pickDate(this.title, this.selectedDate, this.start, this.end, this.datePickerMode, continuation);
    }
}
