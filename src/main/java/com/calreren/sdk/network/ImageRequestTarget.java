/*
 * Bridges a Coil image load to coroutines: a failure resumes one continuation with an exception
 * result, and a success resumes the other with the drawable's intrinsic size.
 */
package com.calreren.sdk.network;

import android.graphics.drawable.Drawable;

import com.calreren.sdk.box.ImageSize;

import kotlin.Result;
import coil.target.Target;

public final class ImageRequestTarget implements Target {
    public final kotlinx.coroutines.CancellableContinuation errorContinuation;
    public final kotlinx.coroutines.CancellableContinuation successContinuation;

    public ImageRequestTarget(kotlinx.coroutines.CancellableContinuation errorContinuation, kotlinx.coroutines.CancellableContinuation successContinuation) {
        this.errorContinuation = errorContinuation;
        this.successContinuation = successContinuation;
    }

    @Override
    public final void onError(Drawable drawable) {
        // The error drawable is ignored; the waiting coroutine receives a failed Result carrying a
        // RuntimeException.
        Object result = kotlin.ResultKt.createFailure(new RuntimeException("ImageRequest.Target.onError()"));
        this.errorContinuation.resumeWith(result);
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        // Android reports -1 for a dimension the drawable has no intrinsic size for, and that
        // value is passed through unchanged into ImageSize.
        Object result = new ImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.successContinuation.resumeWith(result);
    }
}
