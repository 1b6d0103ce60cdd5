/*
 * Describes an image-selection effect that carries capture options. Performing it casts the
 * context to JGODialogRenderer and forwards the options and continuation to that renderer's
 * selectImage, returning that call's result.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.android.ui.JGODialogRenderer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * An effect that selects an image through the dialog renderer
 * @property options The options used to configure the image selection
 */
public final class SelectImage extends UiEffect {
    public final CaptureOptions options;

    public SelectImage(CaptureOptions options) {
        this.options = options;
    }

    public Object perform(DialogMarker context, Continuation continuation) {
        // Passing any other DialogMarker fails with a ClassCastException.
        return ((JGODialogRenderer)context).selectImage(this.options, continuation);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SelectImage)) {
            return false;
        } else {
            SelectImage other = (SelectImage)obj;
            // Only the options decide equality, so effects built with equal options count as the
            // same effect.
            return Intrinsics.areEqual(this.options, other.options);
        }
    }

    public int hashCode() {
        return this.options.hashCode();
    }

    public String toString() {
        return "SelectImage(options=" + this.options + ')';
    }
}
