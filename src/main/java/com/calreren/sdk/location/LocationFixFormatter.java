/*
 * Rounds a float to the nearest int for report strings, turning NaN and infinities into 0 instead
 * of failing.
 */
package com.calreren.sdk.location;

import kotlin.math.MathKt;

public final class LocationFixFormatter {

    // Non-finite values are reported as 0
    public static final int roundFinite(LocationFixFormatter locationFixFormatter, float f) {
        locationFixFormatter.getClass();
        if (!(Float.isInfinite(f) || Float.isNaN(f))) {
            return MathKt.roundToInt(f);
        }
        return 0;
    }
}
