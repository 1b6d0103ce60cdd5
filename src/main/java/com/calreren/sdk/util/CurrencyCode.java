/*
 * Value type for a currency code, validated on construction to be exactly three characters and
 * already uppercase. Equality, hashing and toString all use that code string.
 */
package com.calreren.sdk.util;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyCode {
    public static final CurrencyCodeCompanion Companion = new CurrencyCodeCompanion();
    public static final CurrencyCode USD = new CurrencyCode("USD");
    public final String code;

    /**
     * Length is checked first, so "US" fails on length while "usd" fails the uppercase check;
     * callers with mixed-case input go through CurrencyCodeCompanion.parse, which upper-cases
     * before construction.
     */
    public CurrencyCode(String code) {
        this.code = code;
        if ((code.length() == 3 ? 1 : 0) == 0) {
            throw new IllegalArgumentException("Currency codes must be in 3-character ISO 4217".toString());
        }
        // Locale.ROOT keeps the uppercase comparison independent of the default locale, whose case
        // rules can map letters such as 'i' differently.
        String upperCase = code.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        if (!Intrinsics.areEqual(code, upperCase)) {
            throw new IllegalArgumentException("Currency codes must be provided in uppercase".toString());
        }
    }

    @Override
    public final String toString() {
        return code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrencyCode)) {
            return false;
        }
        CurrencyCode other = (CurrencyCode) o;
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return code.hashCode();
    }
}
