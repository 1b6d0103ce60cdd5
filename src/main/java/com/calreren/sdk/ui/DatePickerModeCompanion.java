package com.calreren.sdk.ui;

/**
 * Declares no members; it exists only as the type of JGODatePickerMode.Companion.
 */
public final class DatePickerModeCompanion {
}
