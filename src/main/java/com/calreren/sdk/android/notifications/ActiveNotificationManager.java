/*
 * Reports which notification ids carry a given tag by reading the notifications the system
 * currently shows, instead of keeping its own record, so a notification the user has dismissed no
 * longer counts.
 */
package com.calreren.sdk.android.notifications;

import android.service.notification.StatusBarNotification;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveNotificationManager extends BaseNotificationManager {
    @Override
    public final Set<Integer> getIdsForTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Set result = (Set)(new HashSet());
        StatusBarNotification[] notifications = this.manager.getActiveNotifications();
        Intrinsics.checkNotNullExpressionValue(notifications, "getActiveNotifications(...)");
        int count = notifications.length;

        for(int i = 0; i < count; ++i) {
            StatusBarNotification notification = notifications[i];
            // Tags compare exactly, and a notification posted without a tag never matches.
            if (Intrinsics.areEqual(tag, notification.getTag())) {
                result.add(notification.getId());
            }
        }

        return result;
    }

    protected ActiveNotificationManager() {
        super(null);
    }
}
