/*
 * Number style for currency formatting, pairing a currency-sign mode with a CurrencyCode.
 * NumberFormatOptionsParser builds it as the style of NumberFormatOptions, and its value equality
 * lets two option sets with the same sign and currency compare equal.
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyStyle implements NumberStyle {
    public final JGONumberFormatOptions$CurrencySign currencySign;
    public final CurrencyCode currency;

    public CurrencyStyle(JGONumberFormatOptions$CurrencySign currencySign, CurrencyCode currency) {
        Intrinsics.checkNotNullParameter(currencySign, "currencySign");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.currencySign = currencySign;
        this.currency = currency;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrencyStyle)) {
            return false;
        }
        CurrencyStyle other = (CurrencyStyle) o;
        // The sign is an enum constant, so identity comparison is enough.
        if (currencySign != other.currencySign) {
            return false;
        }
        if (!Intrinsics.areEqual(currency, other.currency)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination over both fields, consistent with equals.
        int hash = currencySign.hashCode() * 31;
        return currency.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "CurrencyStyle(currencySign=" + currencySign + ", currency=" + currency + ")";
    }
}
