package com.calreren.sdk.infra;

import android.app.Application;
import android.media.MediaPlayer;

import java.util.HashSet;

/**
 * Plays the app's notification sounds; sampleTracker records which samples of its sound pool have
 * finished loading.
 */
public final class SoundPlayer {
    public final Application context;
    public final SampleTracker sampleTracker = new SampleTracker();
    /** The player of the last notification sound, null before the first one. */
    public MediaPlayer mediaPlayer;

    public SoundPlayer(Application context) {
        this.context = context;
    }

    /** The ids of the sound pool samples loaded so far. */
    public static final class SampleTracker {
        public final HashSet<Integer> loaded = new HashSet<>();

        public final void onSampleLoaded(int sampleId) {
            this.loaded.add(sampleId);
        }
    }
}
