/*
 * Action data that defines the picker kinds: date with time, date only, time only.
 */
package com.calreren.sdk.actiondata

internal class JGOADDatePicker : JGOActionData {
    enum class DatePickerType {
        DATE_TIME,
        DATE,
        TIME;
        companion object

    }
}
