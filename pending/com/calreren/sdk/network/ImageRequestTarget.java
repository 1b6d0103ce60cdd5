package com.calreren.sdk.network;

import android.graphics.drawable.Drawable;

import com.calreren.sdk.box.ImageSize;

import kotlin.Result;
import target.ImageTarget;

/**
 * Bridges image callbacks to two continuations: failures resume errorContinuation and successes
 * resume successContinuation.
 */
public final class ImageRequestTarget implements ImageTarget {
    public final kotlinx.coroutines.j_2 errorContinuation;
    public final kotlinx.coroutines.j_2 successContinuation;

    public ImageRequestTarget(kotlinx.coroutines.k_2 errorContinuation, kotlinx.coroutines.k_2 successContinuation) {
        this.errorContinuation = errorContinuation;
        this.successContinuation = successContinuation;
    }

    @Override
    public final void onError(Drawable drawable) {
        // The drawable passed in is ignored, and the failure carries only a fixed message.
        Object result = Result.constructor_impl(kotlin.a_2.b(new RuntimeException("ImageRequest.Target.onError()")));
        this.errorContinuation.resumeWith(result);
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        // Android reports -1 for a drawable with no intrinsic size, so the size can hold -1.
        Object result = Result.constructor_impl(new ImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        this.successContinuation.resumeWith(result);
    }
}
