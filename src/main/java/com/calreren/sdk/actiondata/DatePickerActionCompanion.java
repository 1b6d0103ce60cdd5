package com.calreren.sdk.actiondata;

/**
 * Holds the date picker's default formats. DatePickerAction keeps one instance of it as Companion.
 */
public final class DatePickerActionCompanion {
    /**
     * The format used when the action gives none or a blank one: a date, a time, or both.
     */
    public static String defaultFormat(DatePickerActionCompanion companion, JGOADDatePicker.DatePickerType type) {
        if (type == JGOADDatePicker.DatePickerType.DATE) {
            return "yyyy-MM-dd";
        }
        if (type == JGOADDatePicker.DatePickerType.TIME) {
            return "HH:mm";
        }
        return "yyyy-MM-dd HH:mm";
    }
}
