/*
 * Connects an audio source's play events and the lifecycle events to a player. The constructor
 * stores the source and sound pool factory and creates a MutexLock. It then subscribes to the
 * audio's play events so that any event sets playing to true, and registers a
 * DispatchingLifecycleListener given this player on the lifecycle observable. The constructor
 * never assigns soundPool, so it starts null.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.android.DispatchingLifecycleListener;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.infra.ObserverHolder;
import com.calreren.sdk.infra.SoundPoolFactory;
import com.calreren.sdk.infra.SoundPoolWrapper;
import com.calreren.sdk.util.Marker;
import com.calreren.sdk.util.SubscriptionManager;

import kotlin.jvm.internal.Intrinsics;

public final class SceneAudioPlayer {
    public static final SceneAudioPlayerCompanion Companion = new SceneAudioPlayerCompanion();
    /**
     * Set to true by the play-event subscription and never reset within this class.
     */
    public boolean playing;
    public SoundPoolWrapper soundPool;
    public final AudioSource audio;
    public final SoundPoolFactory soundPoolFactory;
    public final MutexLock handler;

    public SceneAudioPlayer(ObserverHolder lifecycleEvents, AudioSource audio, SoundPoolFactory soundPoolFactory, Marker threads, SubscriptionManager subscriptions) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleEvents, "lifecycleEvents");
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(soundPoolFactory, "soundPoolFactory");
        Intrinsics.checkNotNullParameter(threads, "threads");
        Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
        this.audio = audio;
        this.soundPoolFactory = soundPoolFactory;
        this.handler = new MutexLock();
        // The lambda returns Unit because the subscriber expects a Kotlin function result.
        subscriptions.subscribeStream(audio.playEvents, event -> { this.playing = true; return kotlin.Unit.INSTANCE; });
        subscriptions.subscribeObservable(lifecycleEvents, new DispatchingLifecycleListener(this, 4));
    }
}
