/*
 * Declares the locale-aware operations for formatting and parsing text, date-time values held as
 * Duration, phone numbers and number options, with the locale and time zone passed on every call.
 * Its one default method fixes a medium date-and-time style and delegates to the abstract value
 * formatter.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.JGODateTime;
import com.calreren.sdk.util.NumberFormatOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TextFormatter {
    @NotNull List<JGOLocale> getEntries();

    @Nullable String formatText(@NotNull String source,
            @NotNull TextFormatType requestedTextType, @NotNull JGOLocale locale, @Nullable ParseContext context);

    @Nullable String formatValue(@NotNull Duration value, @NotNull ValueFormatType requestedValueType,
            @Nullable String targetTimeZone, @NotNull JGOLocale locale);

    /**
     * The value as date and time text in the context's locale, in the medium locale style; a null
     * time zone means the device's zone.
     */
    default @Nullable String formatValue(@NotNull Duration value, @NotNull JGOLocale locale,
            @Nullable String targetTimeZone, @NotNull PlatformContext context) {
        JGODateTimeFormat.LocaleFormat.Granularity medium = JGODateTimeFormat.LocaleFormat.Granularity.MEDIUM;
        // DateFormatStyle is passed as the ValueFormatType. The locale moves from second place in
        // this overload to last place in the abstract one.
        return formatValue(value, new DateFormatStyle(new DateAndTimeFormat(medium, medium)), targetTimeZone, locale);
    }

    @Nullable Duration parseValue(@NotNull String value, @NotNull String pattern,
            @NotNull JGOLocale locale, @Nullable String sourceTimeZone);

    @NotNull Duration createValue(@NotNull JGODateTime dateTime, @NotNull String timeZone);

    @Nullable String formatNumber(@NotNull String value, @NotNull JGOPhoneNumberFormat format,
            @NotNull String countryCode, @Nullable ParseContext context);

    @Nullable JGODateTime resolveValue(@NotNull Duration value, @Nullable String timeZone);

    @NotNull String toText(@NotNull NumberFormatOptions value);

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * companion reference.
     */
    TextFormatterCompanion Companion = TextFormatterCompanion.INSTANCE;

    
}
