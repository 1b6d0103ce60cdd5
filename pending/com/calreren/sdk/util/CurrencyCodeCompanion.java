package com.calreren.sdk.util;

import java.util.Locale;

import preconditions.Preconditions2;

public final class CurrencyCodeCompanion {
    /**
     * Exact "USD" reuses the shared instance. Other text is uppercased before validation, so "eur"
     * becomes "EUR" and "usd" becomes a new instance equal to USD.
     */
    public static CurrencyCode parse(String code) {
        Preconditions2.checkNotNullParameter(code, "code");
        CurrencyCode currencyCode = CurrencyCode.USD;
        if (!Preconditions2.areEqual(code, currencyCode.code)) {
            String upperCase = code.toUpperCase(Locale.ROOT);
            Preconditions2.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            currencyCode = new CurrencyCode(upperCase);
        }
        return currencyCode;
    }
}
