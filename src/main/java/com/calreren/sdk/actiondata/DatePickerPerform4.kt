/*
 * Shows a date, time or date-time dialog chosen by the picker type, suspends until the user
 * answers, and turns the answer into a date value in the given timezone. Whatever part of the
 * value the dialog did not collect is taken from the current moment. When a target box is given,
 * the value is formatted with the write format and written to that box through a queued
 * set-layer-property action. The dialog result and the target write are only reached in that
 * order, and the value is returned whether or not a box was written.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.infra.DateFormatPattern
import com.calreren.sdk.infra.createValue
import com.calreren.sdk.infra.currentTimeStamp
import com.calreren.sdk.infra.formatValue
import com.calreren.sdk.infra.toDateTime
import com.calreren.sdk.ui.DatePicker
import com.calreren.sdk.ui.DateTimePicker
import com.calreren.sdk.ui.JGODatePickerMode
import com.calreren.sdk.ui.JGOTimePickerConfiguration
import com.calreren.sdk.ui.TimePicker
import com.calreren.sdk.util.JGODateTime
import com.calreren.sdk.util.JGODateValue
import com.calreren.sdk.util.TimeOfDay
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal suspend fun DatePickerAction.perform(
    pickerType: JGOADDatePicker.DatePickerType,
    context: ActionContext,
    title: String,
    selectedDate: JGODateTime,
    startDateTime: JGODateTime?,
    endDateTime: JGODateTime?,
    inputMode: JGODatePickerMode,
    minuteInterval: Int?,
    timezone: String,
    targetBox: Box?,
    writeFormat: String,
    targetProperty: String,
): JGODateValue? {
    try {
        // Each branch yields a (date, time) pair; the half that the picker does not collect is
        // null and is filled in later from the current moment.
        val (chosenDate, chosenTime) = when (pickerType) {
            JGOADDatePicker.DatePickerType.DATE_TIME -> {
                // One configuration serves both the dialog and the snapping of the returned time,
                // so both use the same minute interval.
                val timeConfig = JGOTimePickerConfiguration.create(minuteInterval)
                // Missing bounds are widened to MIN_DATE at midnight and MAX_DATE at end of day,
                // so the dialog always receives a full range.
                val res = context.dialogs.await(
                    DateTimePicker(
                        title = title,
                        selectedDate = selectedDate,
                        start = startDateTime
                            ?: JGODateTime(DatePickerAction.MIN_DATE, TimeOfDay.MIDNIGHT),
                        end = endDateTime
                            ?: JGODateTime(DatePickerAction.MAX_DATE, TimeOfDay.END_OF_DAY),
                        inputMode = inputMode,
                        timePickerConfig = timeConfig,
                    )
                )
                res.date to timeConfig.snapToInterval(res.time)
            }
            JGOADDatePicker.DatePickerType.DATE -> {
                // Date-only mode passes just the date parts of the selection and bounds, again
                // falling back to MIN_DATE and MAX_DATE.
                context.dialogs.await(
                    DatePicker(
                        title = title,
                        initialDate = selectedDate.date,
                        minDate = startDateTime?.date ?: DatePickerAction.MIN_DATE,
                        maxDate = endDateTime?.date ?: DatePickerAction.MAX_DATE,
                        mode = inputMode,
                    )
                ) to null
            }
            JGOADDatePicker.DatePickerType.TIME -> {
                val timeConfig = JGOTimePickerConfiguration.create(minuteInterval)
                // Time mode has no range and leaves the date half null.
                null to timeConfig.snapToInterval(
                    context.dialogs.await(
                        TimePicker(
                            title = title,
                            selectedDate = selectedDate.time,
                            inputMode = inputMode,
                            timePickerConfig = timeConfig
                        )
                    )
                )
            }
        }
        context.logger.v("JGOADDatePicker", null, DatePickerPerform41(date = chosenDate, time = chosenTime))
        // The current moment is read once from the context's time source and converted into the
        // requested timezone, so the parts that are filled in agree with that zone.
        val now = context.locale.toDateTime(currentTimeStamp(context.timeSource), timezone)
        // For example, a TIME pick of 14:30 becomes today's date in the timezone at 14:30, while a
        // DATE pick keeps the current time of day.
        val dateValue = context.locale.createValue(
            value = JGODateTime(
                chosenDate ?: now.date,
                chosenTime ?: now.time
            ),
            timezone = timezone,
        )
        if(targetBox != null) {
            val formattedDate = context.locale.formatValue(
                value = dateValue,
                format = DateFormatPattern(writeFormat),
                timezone = timezone,
                settings = context.localeSettings.current()
            )
            // The action names this action's own box as the source and carries the formatted
            // string for the target property.
            val action = SetLayerPropertyAction(params.box, targetBox, targetProperty, formattedDate)
            context.logger.v("JGOADDatePicker", null, DatePickerPerform421(action))
            context.actionQueue.executeTypedAction(JGOActionType.SET_LAYER_PROPERTY, action)
        }
        return dateValue
    } catch (e: CancellationException) {
        // A CancellationException raised while the coroutine is still active is treated as the
        // dialog being dismissed and yields null; if the coroutine itself was cancelled, the
        // exception is rethrown so that cancellation propagates.
        if (!currentCoroutineContext().isActive) throw e
        return null
    }
}
