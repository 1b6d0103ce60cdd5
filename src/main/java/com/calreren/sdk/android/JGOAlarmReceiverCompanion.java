package com.calreren.sdk.android;

/**
 * The companion of JGOAlarmReceiver; it holds nothing.
 */
public final class JGOAlarmReceiverCompanion {}
