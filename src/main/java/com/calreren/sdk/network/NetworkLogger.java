/*
 * Holds a non-null logger for network log output and exposes a static Companion instance of
 * UnusedNetworkStub.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.infra.Logger3;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkLogger implements NetworkLogSink {
    public final Logger3 logger;
    public static final UnusedNetworkStub Companion = new UnusedNetworkStub();

    public NetworkLogger(Logger3 logger) {
        Intrinsics.checkNotNull(logger, "logger");
        this.logger = logger;
    }
}
