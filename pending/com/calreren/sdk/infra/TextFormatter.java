package com.calreren.sdk.infra;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.JGODateTime;
import com.calreren.sdk.util.NumberFormatOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Formatting and parsing contract for text, dates, numbers and phone numbers. Methods marked
 * Nullable may return null, and callers must handle that.
 */
public interface TextFormatter {
    @NotNull List getEntries();

    @Nullable String formatText(@NotNull String source,
            @NotNull TextFormatType requestedTextType, @NotNull JGOLocale locale, @Nullable ParseContext context);

    /**
     * The value is rendered in targetTimeZone. parseValue reads its input in sourceTimeZone
     * instead.
     */
    @Nullable String formatValue(@NotNull Duration value, @NotNull ValueFormatType requestedValueType,
            @NotNull String targetTimeZone, @NotNull JGOLocale locale);

    @Nullable Duration parseValue(@NotNull String value, @NotNull String pattern,
            @NotNull JGOLocale locale, @NotNull String sourceTimeZone);

    @NotNull Duration createValue(@NotNull JGODateTime dateTime, @NotNull String timeZone);

    @Nullable String formatNumber(@NotNull String value, @NotNull JGOPhoneNumberFormat format,
            @NotNull String countryCode, @Nullable ParseContext context);

    @Nullable JGODateTime resolveValue(@NotNull Duration value, @NotNull String timeZone);

    @NotNull String toText(@NotNull NumberFormatOptions value);

    /**
     * Every reference to Companion shares the single TextFormatterCompanion.INSTANCE.
     */
    TextFormatterCompanion Companion = TextFormatterCompanion.INSTANCE;

    
}
