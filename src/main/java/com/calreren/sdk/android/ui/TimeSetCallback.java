/*
 * Resumes a suspended coroutine with the time picked in a TimePickerDialog; only a confirmed time
 * resumes it.
 */
package com.calreren.sdk.android.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.calreren.sdk.util.TimeOfDay;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public final class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {
    public final CancellableContinuation continuation;

    public TimeSetCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The last two fields are zero, so picking 14:05 resumes with TimeOfDay(14, 5, 0, 0).
        Object obj = new TimeOfDay(hourOfDay, minute, 0, 0);
        this.continuation.resumeWith(obj);
    }
}
