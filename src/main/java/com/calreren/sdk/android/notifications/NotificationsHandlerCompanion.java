package com.calreren.sdk.android.notifications;

/**
 * The companion of NotificationsHandler; it holds nothing.
 */
public final class NotificationsHandlerCompanion {}
