package com.calreren.sdk.util;

/**
 * Has no members. TimeOfDay.Companion holds its single instance.
 */
public final class TimeCompanion {}
