/*
 * Resumes a suspended coroutine with Unit once a dialog is dismissed, letting code that awaits the
 * dialog continue after it closes.
 */
package com.calreren.sdk.android;

import android.content.DialogInterface;

import kotlin.Result;

public final class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
    public final int resumeKind;

    public final kotlin.coroutines.Continuation continuation;

    public ResumeOnDismissListener(int resumeKind, kotlin.coroutines.Continuation continuation) {
        this.resumeKind = resumeKind;
        this.continuation = continuation;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.Unit u = kotlin.Unit.INSTANCE;
        switch (this.resumeKind) {
            case 0:
            case 1:
                // Passing Unit is a successful Result, since Result is an inline class whose
                // successful value is stored unboxed; kinds 0 and 1 behave the same.
                this.continuation.resumeWith(u);
                return;
            // Any other kind casts the continuation to CancellableContinuationImpl first and throws ClassCastException if
            // it is not one.
            default:
                ((kotlinx.coroutines.CancellableContinuationImpl) this.continuation).resumeWith(u);
                return;
        }
    }
}
