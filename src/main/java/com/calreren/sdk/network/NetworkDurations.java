package com.calreren.sdk.network;

/**
 * Default network durations.
 */
public final class NetworkDurations {
    /**
     * The timeout of a request whose policy names no other, 30 seconds.
     */
    public static final long defaultDurationMs = 30_000L;

    private NetworkDurations() {
    }
}
