package com.calreren.sdk.platform;

/**
 * Knows whether a watch is paired with the device; the request headers report it.
 */
public interface WatchMonitor {
}
