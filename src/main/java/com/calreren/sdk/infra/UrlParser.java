package com.calreren.sdk.infra;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.datetime.TimeZone;

public final class UrlParser {

    /**
     * A null or blank argument yields the current default zone. An
     * IllegalArgumentException from of() also falls back to the default. This method never passes
     * that exception on.
     */
    public static @NotNull TimeZone parseOrDefault(@Nullable String city) {
        if (city == null || StringsKt.isBlank(city)) {
            return TimeZone.Companion.currentSystemDefault();
        } else {
            try {
                return TimeZone.Companion.of(city);
            } catch (IllegalArgumentException e) {
                return TimeZone.Companion.currentSystemDefault();
            }
        }
    }

}
