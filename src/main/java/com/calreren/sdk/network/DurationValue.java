/*
 * Holds an immutable pair of a retry count and a timeout in milliseconds.
 */
package com.calreren.sdk.network;

public class DurationValue {
    public final int retries;
    public final long timeoutMillis;

    public DurationValue(int retries, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.retries = retries;
    }
}
