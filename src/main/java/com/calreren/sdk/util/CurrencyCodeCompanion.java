/*
 * Lenient factory for CurrencyCode that upper-cases its input before validation and reuses the
 * shared USD instance when the text is exactly "USD".
 */
package com.calreren.sdk.util;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyCodeCompanion {
    public static CurrencyCode parse(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        CurrencyCode currencyCode = CurrencyCode.USD;
        // Only exact "USD" reuses the instance; "usd" is upper-cased and builds a new CurrencyCode
        // equal to it.
        if (!Intrinsics.areEqual(code, currencyCode.code)) {
            String upperCase = code.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            currencyCode = new CurrencyCode(upperCase);
        }
        return currencyCode;
    }
}
