/*
 * Supplies a fixed status message saying the device is already connected.
 */
package com.calreren.sdk.android

internal object WifiConfigManagerAlreadyConnected : () -> String {
    override fun invoke(): String = "Already connected"
}
