package com.calreren.sdk.infra;

import kotlin.text.n_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timezone.TimeZoneWrapper;
import timezone.TimeZoneWrapperCompanion;

public final class UrlParser {

    /**
     * A null argument, or one for which n_2.W1 returns true, yields the current default zone. An
     * IllegalArgumentException from of() also falls back to the default. This method never passes
     * that exception on.
     */
    public static @NotNull TimeZoneWrapper parseOrDefault(@Nullable String city) {
        if (city == null || n_2.W1(city)) {
            return TimeZoneWrapperCompanion.currentDefault();
        } else {
            try {
                return TimeZoneWrapperCompanion.of(city);
            } catch (IllegalArgumentException e) {
                return TimeZoneWrapperCompanion.currentDefault();
            }
        }
    }

}
