/*
 * Reports a failed asynchronous action for this integration as an ActionException carrying an
 * error code and a message, both of which must be non-null.
 */
package com.calreren.sdk.integration.zaplox;

import com.calreren.sdk.integration.JGOAsyncActionStatusInteractor;

public final class JGOZaploxException extends JGOAsyncActionStatusInteractor.ActionException {
    public static final int $stable = 0;

    public JGOZaploxException(String errorCode, String message) {
        super(errorCode, message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
    }
}
