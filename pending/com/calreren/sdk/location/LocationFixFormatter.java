package com.calreren.sdk.location;

import mathutil.MathUtils;

public final class LocationFixFormatter {

    // Non-finite values are reported as 0
    public static final int roundFinite(LocationFixFormatter locationFixFormatter, float f) {
        // A null formatter throws here before any rounding. Finite values go to
        // MathUtils.roundToInt.
        locationFixFormatter.getClass();
        if (!(Float.isInfinite(f) || Float.isNaN(f))) {
            return MathUtils.roundToInt(f);
        }
        return 0;
    }
}
