/*
 * Immutable bundle of what is needed to format one number: the value, a decimal, currency or unit
 * style, a locale, optional fraction-digit bounds and a rounding mode. NumberFormatOptionsParser,
 * reachable through Companion, builds it from a loose option map. When options are missing or
 * unrecognized, the parser fills in the defaults declared here. equals and hashCode cover all six
 * fields, so two parses of the same input compare equal.
 */
package com.calreren.sdk.util;

import com.calreren.sdk.infra.JGOLocale;
import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatOptions {
    public static final NumberFormatOptionsParser Companion = new NumberFormatOptionsParser();
    /**
     * Applied by the parser when "unitDisplay" is absent or not a valid enum name.
     */
    public static final JGOUnitDisplay defaultUnitDisplay = JGOUnitDisplay.SHORT;
    /**
     * Applied when "currencySign" is absent or not a valid enum name.
     */
    public static final JGONumberFormatOptions$CurrencySign defaultCurrencySign = JGONumberFormatOptions$CurrencySign.STANDARD;
    /**
     * Applied when "roundingMode" is absent, empty or not found in the name index.
     */
    public static final JGONumberFormatOptions$RoundingMode defaultRoundingMode = JGONumberFormatOptions$RoundingMode.HALF_EXPAND;
    public final Number value;
    public final NumberStyle style;
    public final JGOLocale locale;
    /**
     * Null means no bound was given; unlike the other fields these two may be null, and they hash
     * as 0.
     */
    public final Integer minimumFractionDigits;
    public final Integer maximumFractionDigits;
    public final JGONumberFormatOptions$RoundingMode roundingMode;

    public NumberFormatOptions(Number value, NumberStyle style, JGOLocale locale, Integer minimumFractionDigits,
            Integer maximumFractionDigits, JGONumberFormatOptions$RoundingMode roundingMode) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(roundingMode, "roundingMode");
        this.value = value;
        this.style = style;
        this.locale = locale;
        this.minimumFractionDigits = minimumFractionDigits;
        this.maximumFractionDigits = maximumFractionDigits;
        this.roundingMode = roundingMode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NumberFormatOptions)) {
            return false;
        }
        NumberFormatOptions other = (NumberFormatOptions) o;
        // Compares through Number.equals, so an Integer 2 and a Double 2.0 differ here, even
        // though Distance treats such amounts as equal.
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(style, other.style)) {
            return false;
        }
        if (!Intrinsics.areEqual(locale, other.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(minimumFractionDigits, other.minimumFractionDigits)) {
            return false;
        }
        if (!Intrinsics.areEqual(maximumFractionDigits, other.maximumFractionDigits)) {
            return false;
        }
        return roundingMode == other.roundingMode;
    }

    @Override
    public final int hashCode() {
        int hash = value.hashCode() * 31;
        hash = (style.hashCode() + hash) * 31;
        hash = (locale.hashCode() + hash) * 31;
        // Null fraction bounds contribute 0, matching the null-safe comparison in equals.
        hash = (hash + (minimumFractionDigits == null ? 0 : minimumFractionDigits.hashCode())) * 31;
        hash = (hash + (maximumFractionDigits != null ? maximumFractionDigits.hashCode() : 0)) * 31;
        return roundingMode.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "JGONumberFormatOptions(value=" + value + ", style=" + style + ", locale=" + locale
                + ", minimumFractionDigits=" + minimumFractionDigits
                + ", maximumFractionDigits=" + maximumFractionDigits + ", roundingMode=" + roundingMode + ")";
    }
}
