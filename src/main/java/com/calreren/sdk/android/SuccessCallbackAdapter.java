/*
 * Bridges a Play services task success callback to a Kotlin function: each result is passed
 * unchanged to the stored Function1, whose return value is discarded.
 */
package com.calreren.sdk.android;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final kotlin.jvm.functions.Function1 callback;

    public SuccessCallbackAdapter(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        callback.invoke(result);
    }
}
