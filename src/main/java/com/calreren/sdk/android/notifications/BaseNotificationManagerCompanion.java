package com.calreren.sdk.android.notifications;

/**
 * Has no members. BaseNotificationManager exposes an instance as its Companion field.
 */
public final class BaseNotificationManagerCompanion {
}
