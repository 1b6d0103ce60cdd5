/*
 * Forwards each location in a Play services LocationResult, in list order, to
 * JGOAndroidLocationMonitor.deliverLocation, passing the LocationFix that c_2.i1 returns for it;
 * an empty result delivers nothing.
 */
package com.calreren.sdk.android;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    public final JGOAndroidLocationMonitor monitor;

    public LocationUpdateCallback(JGOAndroidLocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        for (Location location : locationResult.getLocations()) {
            com.calreren.sdk.location.LocationFix fix = org.slf4j.helpers.c_2.i1(location);
            JGOAndroidLocationMonitor.deliverLocation(this.monitor, fix);
        }
    }
}
