/*
 * Produces a message describing a selected date and its start-end range; the string is built only
 * when the object is invoked.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.util.JGODateTime

internal class DatePickerPerform3(
    private val selectedDate: JGODateTime?,
    private val startDateTime: JGODateTime?,
    private val endDateTime: JGODateTime?,
) : () -> String {
    override fun invoke(): String=
        "selectedDate=$selectedDate,range=$startDateTime-$endDateTime"
}
