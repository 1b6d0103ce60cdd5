package com.calreren.sdk.integration.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import core.Unit;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.j_2;

import checks.Preconditions2;

/**
 * Cancel, error and success all resume the suspended caller with Unit, so the caller learns only
 * that sharing ended, not how.
 */
public final class FacebookShareCallback implements FacebookCallback {
    public final Continuation continuation;

    public FacebookShareCallback(j_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancel() {
        Object resultValue = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(resultValue);
    }

    @Override
    public final void onError(FacebookException facebookException) {
        // The error is checked for null but otherwise dropped.
        Preconditions2.checkNotNullParameter(facebookException, "error");
        Object resultValue = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(resultValue);
    }

    @Override
    public final void onSuccess(Object obj) {
        Sharer.Result result = (Sharer.Result) obj;
        Preconditions2.checkNotNullParameter(result, "result");
        Object resultValue = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(resultValue);
    }
}
