package com.calreren.sdk.network

/**
 * The device's network connection as the reports describe it.
 */
interface NetworkConnectivity {
    /** The current connection state, written into error reports as text. */
    val networkState: Any?
}
