package com.calreren.sdk.network;

/**
 * Receives a Wi-Fi network to suggest to the system.
 */
public interface NetworkEventListener {
    void suggest(RequestState network);
}
