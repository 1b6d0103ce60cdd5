/*
 * Lists the Wi-Fi states that a NetworkInfo2 snapshot can report.
 */
package com.calreren.sdk.network;

public enum JGONetworkInfo$WifiStatus {
    UNAVAILABLE,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
}
