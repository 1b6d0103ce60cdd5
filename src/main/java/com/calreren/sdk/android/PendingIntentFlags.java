/*
 * Gives FLAG_IMMUTABLE on Android S and newer, where a PendingIntent must declare its mutability,
 * and 0 on older versions, so callers can always OR it in.
 */
package com.calreren.sdk.android;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int immutableFlag =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
}
