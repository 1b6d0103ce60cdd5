/*
 * An effect that asks the dialog renderer to share its data, with equality and hash taken from
 * shareData alone.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class ShareEffect extends UiEffect {
    public final ShareData shareData;

    public ShareEffect(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public Object perform(DialogMarker dialogMarker, Continuation $completion) {
        // The marker is cast to the renderer, so a marker of any other type throws
        // ClassCastException. The continuation is passed along, so the share call may suspend.
        return ((com.calreren.sdk.android.ui.JGODialogRenderer)dialogMarker).share(shareData, $completion);
    }
    
    @Override
    public String toString() {
        return "Share(shareData=" + this.shareData + ")";
    }
    
    @Override
    public int hashCode() {
        return this.shareData.hashCode();
    }
    
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShareEffect)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shareData, ((ShareEffect)object).shareData)) {
            return false;
        }
        return true;
    }
}
