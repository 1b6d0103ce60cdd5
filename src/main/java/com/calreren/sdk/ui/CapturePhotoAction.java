/*
 * A UI effect that asks the dialog renderer to capture a photo with its CaptureOptions; equality
 * and hashing depend only on those options.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.android.ui.JGODialogRenderer;

public final class CapturePhotoAction extends UiEffect
{
    public final CaptureOptions options;

    public CapturePhotoAction(final CaptureOptions options)
    {
        this.options = options;
    }

    @Override
    public String toString() {
        return "CapturePhoto(options=" + this.options + ")";
    }

    @Override
    public int hashCode() {
        return this.options.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CapturePhotoAction)) {
            return false;
        }
        final CapturePhotoAction instance = (CapturePhotoAction)other;
        if (!Intrinsics.areEqual(this.options, instance.options)) {
            return false;
        }
        return true;
    }

    /**
     * The dialog interface must be a JGODialogRenderer, or the cast throws ClassCastException. The
     * renderer's result for the given continuation is returned unchanged.
     */
    @Override
    public Object perform(final DialogMarker dialogInterface, kotlin.coroutines.Continuation continuation)
    {
        return ((JGODialogRenderer) dialogInterface).capturePhoto(this.options, continuation);
    }
}
