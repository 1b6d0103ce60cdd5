package com.calreren.sdk.infra;

import com.calreren.sdk.android.notifications.FirebaseMessagingEvents;

/**
 * Gives services that Android starts on its own (the push service) the notification streams of
 * the running app container.
 */
public final class AppContainerProvider {
    public final FirebaseMessagingEvents notifications;

    private AppContainerProvider(FirebaseMessagingEvents notifications) {
        this.notifications = notifications;
    }

    /**
     * Reads the container built at application start. Called before it exists, this throws a
     * NullPointerException.
     */
    public static AppContainerProvider getInstance() {
        return new AppContainerProvider(AppContainer2.Companion.getInstance().getNotificationsEnvironment());
    }
}
