package com.calreren.sdk.infra;

import android.media.SoundPool;

/**
 * The sound pool a scene plays its sounds from; pausing and resuming act on every stream of the pool.
 */
public final class SoundPoolWrapper {
    public final SoundPool pool;

    public SoundPoolWrapper(SoundPool pool) {
        this.pool = pool;
    }

    // Pauses every stream that is playing, so autoResume can resume them.
    public final void autoPause() {
        this.pool.autoPause();
    }

    public final void autoResume() {
        this.pool.autoResume();
    }
}
