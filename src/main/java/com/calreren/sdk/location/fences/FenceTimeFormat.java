/*
 * Formats a duration given in nanoseconds as whole milliseconds, and exposes the default
 * AppContainer from AppServices.
 */
package com.calreren.sdk.location.fences;

import com.calreren.sdk.infra.AppContainer;
import com.calreren.sdk.infra.AppContainer2;
import com.calreren.sdk.infra.AppServices;

import kotlin.jvm.internal.Intrinsics;
import numbers.DigitWriter;

public final class FenceTimeFormat {

    /**
     * Integer division drops the remainder, so 2,500,000 ns gives "2" and any value under
     * 1,000,000 ns gives "0".
     */
    public static String formatNanos(long nanoseconds) {
        StringBuilder output = new StringBuilder();
        long millis = nanoseconds / 1000000L;
        // The shared digit buffer is guarded by its lock.
        synchronized (DigitWriter.lock) {
            // DigitWriter.write fills the shared buffer and returns how many characters to copy,
            // so the copy must stay inside the same lock.
            int length = DigitWriter.write(millis);
            output.append(DigitWriter.buffer, 0, length);
        }
        String text = output.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    public static AppContainer getDefaultClock() {
        AppContainer2.Companion.getClass();
        return AppServices.getDefault();
    }
}
