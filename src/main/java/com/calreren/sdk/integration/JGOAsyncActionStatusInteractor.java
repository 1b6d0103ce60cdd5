package com.calreren.sdk.integration;

/**
 * Holder of the error type that asynchronous integration actions fail with.
 */
public final class JGOAsyncActionStatusInteractor {

    /**
     * An action failure that keeps the vendor's error code next to its message.
     */
    public static class ActionException extends Exception {
        public final String errorCode;

        public ActionException(String errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }
}
