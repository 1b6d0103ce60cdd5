/*
 * Builds two lookup tables that turn the ordinal of a CoerceTarget or NumberFormatType constant
 * into a small case number, so a switch can branch on these enums by int. Slots for constants that
 * are not listed stay 0.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.jslite.JGOSpecialFunctionLookup.Companion.CoerceTarget;

public abstract class JsLiteSwitchMaps {
    public static final int[] $SwitchMap$com$calreren$sdk$jslite$JGOSpecialFunctionLookup$Companion$CoerceTarget;
    public static final int[] $SwitchMap$com$calreren$sdk$jslite$JGOSpecialFunctionLookup$NumberFormatType;

    static {
        // The table is sized from values(), so every ordinal is a valid index.
        int[] coerceTargets = new int[CoerceTarget.values().length];
        // Each assignment is guarded on its own. If the enum lacks a constant at run time, the
        // NoSuchFieldError is swallowed and only that slot stays 0.
        try {
            coerceTargets[CoerceTarget.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coerceTargets[CoerceTarget.BOOLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            coerceTargets[CoerceTarget.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            coerceTargets[CoerceTarget.CURRENCY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$jslite$JGOSpecialFunctionLookup$Companion$CoerceTarget = coerceTargets;
        int[] numberFormatTypes = new int[JGOSpecialFunctionLookup.NumberFormatType.values().length];
        try {
            numberFormatTypes[JGOSpecialFunctionLookup.NumberFormatType.CURRENCY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            numberFormatTypes[JGOSpecialFunctionLookup.NumberFormatType.ACCOUNTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$jslite$JGOSpecialFunctionLookup$NumberFormatType = numberFormatTypes;
    }
}
