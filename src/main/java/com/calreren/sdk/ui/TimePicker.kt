/*
 * Shows a time picker starting at selectedDate's hour and minute and suspends until the picker's
 * listeners end the coroutine. SPINNER mode uses the platform TimePickerDialog with a spinner
 * theme, with a TimeSetCallback receiving the continuation. Every other mode uses a
 * MaterialTimePicker fragment, keyboard entry for TEXT and a clock face otherwise, resuming with
 * the picked time on the positive button. Both paths display 12-hour time.
 */
package com.calreren.sdk.ui

import android.app.TimePickerDialog
import kotlin.coroutines.resume
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.calreren.sdk.R
import com.calreren.sdk.android.ui.CancelListener
import com.calreren.sdk.android.ui.DismissListener
import com.calreren.sdk.android.ui.JGODialogRenderer
import com.calreren.sdk.android.ui.TimeSetCallback
import com.calreren.sdk.util.TimeOfDay
import kotlinx.coroutines.suspendCancellableCoroutine

data class TimePicker(
    private val title: String?,
    private val selectedDate: TimeOfDay,
    private val inputMode: JGODatePickerMode,
    private val timePickerConfig: JGOTimePickerConfiguration,
) : JGODialog<TimeOfDay>() {
    override suspend fun render(marker: DialogMarker): TimeOfDay {
        // Throws ClassCastException unless the marker is a JGODialogRenderer, which both listeners
        // are given.
        marker as JGODialogRenderer
        val act = marker.activity

        return suspendCancellableCoroutine { cont ->
            when (inputMode) {
                JGODatePickerMode.SPINNER -> {
                    val dialog = TimePickerDialog(act,
                        R.style.SpinnerDialogTheme,
                        TimeSetCallback(cont),
                        selectedDate.hour,
                        selectedDate.minute,
                        false
                    )
                    // Only cancellation, such as back, goes to this listener; picking a time goes
                    // to TimeSetCallback.
                    dialog.setOnCancelListener(CancelListener(marker, cont, 1))
                    dialog.show()
                    // Coroutine cancellation closes the platform dialog; the Material path
                    // registers no such handler.
                    cont.invokeOnCancellation { dialog.dismiss() }
                }
                else -> {
                    // A null title is passed straight to the builder.
                    val timePicker =
                        MaterialTimePicker.Builder()
                            .setTitleText(title)
                            .setInputMode(
                                if (inputMode == JGODatePickerMode.TEXT)
                                    MaterialTimePicker
                                        .INPUT_MODE_KEYBOARD
                                else MaterialTimePicker.INPUT_MODE_CLOCK
                            )
                            .setHour(selectedDate.hour)
                            .setMinute(selectedDate.minute)
                            .setTimeFormat(TimeFormat.CLOCK_12H)
                            .build()
                    timePicker.addOnPositiveButtonClickListener {
                        // The picker's hour is 0 to 23 whatever the display format, so 3 PM yields
                        // TimeOfDay(15, m, 0, 0); the last two fields are always zero.
                        cont.resume(TimeOfDay(timePicker.hour, timePicker.minute, 0, 0))
                    }
                    // Dismissal also follows a positive click, so this listener runs after the
                    // continuation has resumed.
                    timePicker.addOnDismissListener(DismissListener(marker, cont, 4))
                    // showNow commits the fragment synchronously, and it needs an activity with a
                    // supportFragmentManager.
                    timePicker.showNow(act.supportFragmentManager, null)
                }
            }
        }
    }
}
