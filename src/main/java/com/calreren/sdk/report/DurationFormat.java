/*
 * Converts a duration to seconds through DurationSeconds, narrows it to float, and formats it with
 * two decimal places.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.util.StringUtils;

import kotlin.time.DurationUnit;

public final class DurationFormat {

    public static String formatSeconds(long duration) {
        return StringUtils.INSTANCE.formatFloat((float) DurationSeconds.toSeconds(duration), 2);
    }
}
