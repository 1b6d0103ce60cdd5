package com.calreren.sdk.location.fences

import android.location.Location
import com.calreren.sdk.location.LocationFix

/**
 * This platform location as a fix: coordinates and altitude as floats, the speed when known;
 * no bearing or provider is kept, and unknown values are -1000 as in [LocationFix.UNKNOWN].
 * The fix keeps its time in whole seconds.
 */
internal fun Location.toLocationFix(): LocationFix =
    LocationFix(
        latitude.toFloat(),
        longitude.toFloat(),
        altitude.toFloat(),
        accuracy,
        -1000.0f,
        if (hasSpeed()) speed else -1000.0f,
        time / 1000,
        null,
    )
