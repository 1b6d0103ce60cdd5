package com.calreren.sdk.util;

/**
 * Has no members. JGOTime.Companion holds its single instance.
 */
public final class TimeCompanion {}
