/*
 * Receives SoundPool load-completion events. On success it records the loaded sample id in the
 * owner's sampleTracker.
 */
package com.calreren.sdk.infra;

import android.media.SoundPool;

public final class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPool soundPool;
    public final SoundPlayer owner;
    
    public SoundPoolLoadListener(SoundPool soundPool, SoundPlayer owner) {
        super();
        
        this.soundPool = soundPool;
        this.owner = owner;
    }
    
    @Override
    public final void onLoadComplete(SoundPool thiz, int sampleID, int status) {
        SoundPool soundPool = this.soundPool;
        final SoundPlayer owner = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(soundPool, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        if (status != 0) {
        } else {
            // The update happens while holding the monitor of the captured SoundPool. Any other
            // code that synchronizes on the same pool instance cannot run at the same time as this
            // tracker update.
            synchronized (soundPool) {
                owner.sampleTracker.onSampleLoaded(sampleID);
            }
        }
    }
    
}
