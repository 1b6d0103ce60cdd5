/*
 * Passes a non-null last-known location through i1 to the monitor's deliverLocation, and ignores
 * null.
 */
package com.calreren.sdk.android

import android.location.Location

private class LastLocationCallback(
    private val monitor: JGOAndroidLocationMonitor
): (Location?) -> Unit {
    override fun invoke(arg: Location?) {
        if (arg != null) {
            monitor.deliverLocation(org.slf4j.helpers.c_2.i1(arg))
        }
    }
}
