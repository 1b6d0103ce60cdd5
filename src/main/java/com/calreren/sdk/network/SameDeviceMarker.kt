/*
 * Sets the location reporter's sameDevice flag to true on each call and never clears it.
 */
package com.calreren.sdk.network

internal class SameDeviceMarker(private val networkQueue: NetworkQueue) : () -> Unit {
    override fun invoke() {
        networkQueue.locationReporter.sameDevice = true
    }
}
