package com.calreren.sdk.util;

import android.util.Log;

/**
 * Reports errors that the utility functions catch and handle themselves: they are logged at error
 * level with their stack trace.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void reportException(Throwable throwable) {
        Log.e("JGOUtils", "Handled error", throwable);
    }
}
