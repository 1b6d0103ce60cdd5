package com.calreren.sdk.util;

/**
 * A checked throwable that records no stack trace, for errors used as control flow.
 */
public class NoStackTraceThrowable extends Throwable {
    public NoStackTraceThrowable(String message) {
        super(message, null, false, false);
    }
}
