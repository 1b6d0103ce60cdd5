/*
 * Keeps its own map from each tag to the ids it has posted under that tag. The map is updated
 * after each post or cancel goes to the system, and tag queries are answered from it.
 * Notifications the user dismisses stay recorded, since only cancelNotification removes ids.
 */
package com.calreren.sdk.android.notifications;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingNotificationManager extends BaseNotificationManager {
    public final HashMap<String, Set<Integer>> idsByTag = new HashMap<>();

    @Override
    public final Set<Integer> getIdsForTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The returned set is the one stored in the map, not a copy, so later posts and cancels
        // change it; an unknown tag gets an empty set.
        Set set = (Set)this.idsByTag.get(tag);
        if (set == null) {
            set = (Set)EmptySet.INSTANCE;
        }

        return set;
    }

    @Override
    public final void postNotification(String tag, int id, Notification notification) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        super.postNotification(tag, id, notification);
        HashMap<String, Set<Integer>> map = this.idsByTag;
        Set<Integer> ids = map.get(tag);
        if (ids == null) {
            ids = new HashSet<>();
            map.put(tag, ids);
        }

        ids.add(id);
    }

    @Override
    public final void cancelNotification(int id, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        super.cancelNotification(id, tag);
        Set ids = (Set)this.idsByTag.get(tag);
        if (ids != null) {
            ids.remove(id);
        }

    }

    public TrackingNotificationManager(NotificationManager manager) {
        super(manager);
    }
}
