package com.calreren.sdk.infra;

/**
 * The clock the SDK reads: wall-clock time in milliseconds since the epoch.
 */
public interface TimeSource {
    default long time() {
        return System.currentTimeMillis();
    }
}
