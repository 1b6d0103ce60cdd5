package com.calreren.sdk.ui;

import com.calreren.sdk.android.ui.JGODialogRenderer;
import kotlin.coroutines.Continuation;

/**
 * An effect that captures an image through the dialog renderer
 */
public final class CaptureImage extends UiEffect {
    public static final CaptureImage INSTANCE = new CaptureImage();

    @Override
    public Object perform(DialogMarker context, Continuation continuation) {
        // The context must be a JGODialogRenderer. Any other DialogMarker makes the cast throw
        // ClassCastException.
        return ((JGODialogRenderer)context).captureHelper.captureImage(continuation);
    }
}
