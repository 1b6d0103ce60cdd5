/*
 * Holds three observables, for incoming push messages, new push tokens and errors. Each change
 * field is the same object as its event field, so an emit on one reaches subscribers of the other.
 */
package com.calreren.sdk.android.notifications;

import com.calreren.sdk.util.MutableObservable;

public final class FirebaseMessagingEvents {
    public final MutableObservable messageEvents = new MutableObservable();
    public final MutableObservable tokenEvents = new MutableObservable();
    public final MutableObservable errorEvents = new MutableObservable();
    public final MutableObservable messageChanges = messageEvents;
    public final MutableObservable tokenChanges = tokenEvents;
    public final MutableObservable errorChanges = errorEvents;
}
