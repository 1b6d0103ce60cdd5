package com.calreren.sdk.actiondata;

/**
 * The companion of ListPickerAction; it holds nothing.
 */
public final class ListPickerActionCompanion {}
