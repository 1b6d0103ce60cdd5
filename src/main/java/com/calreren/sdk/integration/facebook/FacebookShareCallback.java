/*
 * Resumes a suspended coroutine when a Facebook share finishes. Cancel, error and success each
 * resume the stored continuation with Unit, so the waiting caller cannot tell the outcomes apart
 * and never receives an exception from the share.
 */
package com.calreren.sdk.integration.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import kotlin.Unit;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookShareCallback implements FacebookCallback {
    /**
     * A coroutine continuation may be resumed only once, so only one of these callbacks may fire
     * per instance.
     */
    public final Continuation continuation;

    public FacebookShareCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancel() {
        // A plain value passed to resumeWith counts as a successful result, so the caller resumes
        // normally.
        Object resultValue = Unit.INSTANCE;
        this.continuation.resumeWith(resultValue);
    }

    @Override
    public final void onError(FacebookException facebookException) {
        Intrinsics.checkNotNullParameter(facebookException, "error");
        Object resultValue = Unit.INSTANCE;
        this.continuation.resumeWith(resultValue);
    }

    @Override
    public final void onSuccess(Object obj) {
        Sharer.Result result = (Sharer.Result) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        Object resultValue = Unit.INSTANCE;
        this.continuation.resumeWith(resultValue);
    }
}
