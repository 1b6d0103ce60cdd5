package com.calreren.sdk.integration.zaplox;

import com.calreren.sdk.integration.JGOAsyncActionStatusInteractor$ActionException;

/**
 * Carries an error code with the message, in the form of the async action status exception.
 */
public final class JGOZaploxException extends JGOAsyncActionStatusInteractor$ActionException {
    public static final int $stable = 0;

    public JGOZaploxException(String errorCode, String message) {
        super(errorCode, message);
        q7.a_2.z(errorCode, "errorCode");
        q7.a_2.z(message, "message");
    }
}
