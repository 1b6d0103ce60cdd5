/*
 * Bridges Firebase Cloud Messaging callbacks into the app. Each callback looks up the shared
 * notifications event holder through AppContainerProvider and emits on one stream. An incoming
 * message goes to messageEvents, a refreshed token goes to tokenEvents, and a deleted-messages
 * notice goes to errorEvents.
 */
package com.calreren.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.calreren.sdk.android.notifications.FirebaseMessagingEvents;
import com.calreren.sdk.infra.AppContainerProvider;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class JGOPushIntentService extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onDeletedMessages() {
        // A deleted-messages notice carries no payload, so only a Unit signal is emitted for
        // listeners to react to.
        AppContainerProvider.getInstance().notifications.errorEvents.emit(Unit.INSTANCE);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        FirebaseMessagingEvents notifications = AppContainerProvider.getInstance().notifications;
        notifications.messageEvents.emit(remoteMessage);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        // The token must be non-null before it is published; the message in onMessageReceived is
        // passed on unchecked.
        Intrinsics.checkNotNullParameter(token, "token");
        FirebaseMessagingEvents notifications = AppContainerProvider.getInstance().notifications;
        notifications.tokenEvents.emit(token);
    }
}
