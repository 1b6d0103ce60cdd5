/*
 * Wraps the platform NotificationManager. Posting and cancelling go to it by tag and id, and each
 * subclass decides how the ids for a tag are found. lastId is a counter that callers read and
 * advance to pick the next notification id.
 */
package com.calreren.sdk.android.notifications;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNotificationManager {
    public final NotificationManager manager;
    public int lastId = 0;

    public BaseNotificationManager(NotificationManager manager) {
        this.manager = manager;
    }

    public abstract Set<Integer> getIdsForTag(String tag);

    public void postNotification(String tag, int id, Notification notification) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        manager.notify(tag, id, notification);
    }

    public void cancelNotification(int id, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        manager.cancel(tag, id);
    }

    public static final BaseNotificationManagerCompanion Companion = new BaseNotificationManagerCompanion();
}
