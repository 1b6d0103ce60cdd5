/*
 * Provides a shared duration value with zero retries and the timeout from
 * NetworkDurations.defaultDurationMs.
 */
package com.calreren.sdk.network;

public final class DefaultDuration extends DurationValue {
    public static final DefaultDuration INSTANCE = new DefaultDuration();

    public DefaultDuration() {
        super(0, NetworkDurations.defaultDurationMs);
    }
}
