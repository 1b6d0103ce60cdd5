package com.calreren.sdk.network;

/**
 * Marks a holder of the logger that the event-stream pieces write to.
 */
public interface NetworkLogSink {
}
