/*
 * Builds NumberFormatOptions from a raw option map, a value and a locale. The value and the
 * "style" entry choose one of three branches, each yielding a pair of number and NumberStyle. A
 * Distance or style "unit" gives unit formatting; a JGOTypedNumber or style "currency" gives
 * currency formatting; otherwise a plain Number gives decimal formatting. A shared tail then reads
 * fraction-digit bounds and the rounding mode and applies the class defaults. A null map means
 * every option is missing, and invalid combinations throw IllegalArgumentException.
 */
package com.calreren.sdk.util;

import java.util.Locale;
import java.util.Map;

import com.calreren.sdk.infra.JGOLocale;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class NumberFormatOptionsParser {
    public static NumberFormatOptions parse(Map map, Object value, JGOLocale locale) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // A Distance value skips the whole style check and goes to the unit branch, whatever
        // "style" says.
        boolean isDistance = value instanceof Distance;
        coil.a_2 converters = coil.a_2.t;
        JGONumberFormatOptions$RoundingMode roundingMode = null;
        Pair pair;
        // The decimal and currency branches assign pair and break out; the unit branch is reached
        // by falling out of the if-blocks.
        resolveStyle: {
            if (!isDistance) {
                Object styleValue;
                String style;
                // Style is compared case-insensitively, so "Unit" selects the unit branch; a null
                // map or missing key gives null, which matches no style name.
                if (map != null && (styleValue = map.get("style")) != null) {
                    style = styleValue.toString();
                } else {
                    style = null;
                }
                if (!kotlin.text.StringsKt.equals("unit", style, true)) {
                    // A JGOTypedNumber goes to currency formatting even without style "currency",
                    // unless style is "unit".
                    boolean isTypedNumber = value instanceof JGOTypedNumber;
                    if (!isTypedNumber) {
                        Object currencyStyleValue;
                        String currencyStyle;
                        // Reads "style" again; it has the same value as above, compared this time
                        // against "currency".
                        if (map != null && (currencyStyleValue = map.get("style")) != null) {
                            currencyStyle = currencyStyleValue.toString();
                        } else {
                            currencyStyle = null;
                        }
                        if (!kotlin.text.StringsKt.equals("currency", currencyStyle, true)) {
                            // Plain decimal requires an actual Number instance; no conversion is
                            // attempted on this path.
                            if (!(value instanceof Number)) {
                                throw new IllegalArgumentException("value must be Number|Distance|Currency");
                            }
                            pair = new Pair<>(value, DecimalStyle.INSTANCE);
                            break resolveStyle;
                        }
                    }
                    String jsonString = coil.a_2.U(converters, map != null ? map.get("currency") : null);
                    CurrencyCode currencyCode;
                    if (jsonString != null) {
                        CurrencyCode.Companion.getClass();
                        // Codes that are invalid after upper-casing, such as "US" or "EURO", throw
                        // from the CurrencyCode constructor here, before the value is examined.
                        currencyCode = CurrencyCodeCompanion.parse(jsonString);
                    } else {
                        currencyCode = null;
                    }
                    JGOTypedNumber jgoTypedNumber;
                    if (isTypedNumber) {
                        // A typed number keeps its own currency; the option may repeat it but not
                        // differ. A USD value with currency "usd" passes, because parse
                        // upper-cases it, while currency "EUR" throws.
                        if (currencyCode != null && !Intrinsics.areEqual(currencyCode, ((JGOTypedNumber) value).currency)) {
                            throw new IllegalArgumentException("Currency conversion is not supported");
                        }
                        jgoTypedNumber = (JGOTypedNumber) value;
                    } else {
                        // An untyped value must convert to a Number and must come with a
                        // "currency" option; conversion is checked first, so a value failing both
                        // reports the conversion error.
                        Number number = coil.a_2.R(value);
                        if (number == null) {
                            String message = "Cannot convert " + value + " to Number";
                            throw new IllegalArgumentException(message);
                        }
                        if (currencyCode == null) {
                            throw new IllegalArgumentException("'currency' must be provided for currency formatting");
                        }
                        jgoTypedNumber = new JGOTypedNumber(number, currencyCode);
                    }
                    CurrencySignCompanion currencySignCompanion = JGONumberFormatOptions$CurrencySign.Companion;
                    String currencySignText = coil.a_2.U(converters, map != null ? map.get("currencySign") : null);
                    currencySignCompanion.getClass();
                    JGONumberFormatOptions$CurrencySign currencySign;
                    if (currencySignText != null) {
                        // Unknown sign names fall back to the default rather than failing: valueOf
                        // throws, and the catch turns that into null.
                        try {
                            String upperCase = currencySignText.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                            currencySign = JGONumberFormatOptions$CurrencySign.valueOf(upperCase);
                        } catch (IllegalArgumentException unused) {
                            currencySign = null;
                        }
                    } else {
                        currencySign = null;
                    }
                    JGONumberFormatOptions$CurrencySign resolvedSign = currencySign == null ? NumberFormatOptions.defaultCurrencySign : currencySign;
                    CurrencyStyle currencyStyleOptions = new CurrencyStyle(resolvedSign, jgoTypedNumber.currency);
                    // The pair holds the unwrapped amount, and the currency moves into the style.
                    pair = new Pair<>(jgoTypedNumber.value, currencyStyleOptions);
                    break resolveStyle;
                }
            }
            DistanceUnitParser distanceUnitParser = JGODistanceUnit.Companion;
            String unitText = coil.a_2.U(converters, map != null ? map.get("unit") : null);
            distanceUnitParser.getClass();
            // Unit text that DistanceUnitParser does not recognize becomes null; for a Distance
            // the locale then decides, and for a plain number it is an error.
            JGODistanceUnit unit = DistanceUnitParser.parse(unitText);
            Distance distance;
            if (isDistance) {
                Distance source = (Distance) value;
                // Without an explicit unit, the Distance is converted to the unit toLocaleSystem
                // picks for the locale; with "km", 3 miles become about 4.83 km.
                distance = source.convertTo(unit == null ? source.unit.toLocaleSystem(locale) : unit);
            } else {
                Number number = coil.a_2.R(value);
                if (number == null) {
                    String message = "Cannot convert " + value + " to Number";
                    throw new IllegalArgumentException(message);
                }
                // Conversion is checked before the unit, as in the currency branch.
                if (unit == null) {
                    throw new IllegalArgumentException("'unit' must be provided for unit formatting");
                }
                distance = new Distance(number, unit);
            }
            JGOUnitDisplayCompanion unitDisplayCompanion = JGOUnitDisplay.Companion;
            String unitDisplayText = coil.a_2.U(converters, map != null ? map.get("unitDisplay") : null);
            unitDisplayCompanion.getClass();
            JGOUnitDisplay unitDisplay;
            if (unitDisplayText != null) {
                // Same lenient enum lookup as the currency sign: an unknown name such as "tiny"
                // falls back to the default display.
                try {
                    String upperCase = unitDisplayText.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    unitDisplay = JGOUnitDisplay.valueOf(upperCase);
                } catch (IllegalArgumentException unused) {
                    unitDisplay = null;
                }
            } else {
                unitDisplay = null;
            }
            JGOUnitDisplay resolvedDisplay = unitDisplay == null ? NumberFormatOptions.defaultUnitDisplay : unitDisplay;
            // The style records the unit after conversion, so it matches the amount placed in the
            // pair.
            UnitStyle unitStyle = new UnitStyle(resolvedDisplay, distance.unit);
            pair = new Pair<>(distance.amount, unitStyle);
        }
        Number number = (Number) pair.component1();
        NumberStyle numberStyle = (NumberStyle) pair.component2();
        // Fraction bounds are read the same way for all three styles, and a null map gives null
        // bounds.
        Integer minimumFractionDigits = coil.a_2.O(map != null ? map.get("minimumFractionDigits") : null);
        Integer maximumFractionDigits = coil.a_2.O(map != null ? map.get("maximumFractionDigits") : null);
        RoundingModeCompanion roundingModeCompanion = JGONumberFormatOptions$RoundingMode.Companion;
        Object roundingModeValue;
        String roundingModeName;
        if (map != null && (roundingModeValue = map.get("roundingMode")) != null) {
            roundingModeName = roundingModeValue.toString();
        } else {
            roundingModeName = null;
        }
        roundingModeCompanion.getClass();
        // An empty string is treated like a missing option.
        if (roundingModeName == null || roundingModeName.length() == 0) {
            roundingModeName = null;
        }
        if (roundingModeName != null) {
            // Looks the name up in JS_NAME_INDEX as given, with no case change; a name absent
            // there yields null and so the default HALF_EXPAND.
            roundingMode = (JGONumberFormatOptions$RoundingMode) JGONumberFormatOptions$RoundingMode.JS_NAME_INDEX.entries.get(roundingModeName);
        }
        JGONumberFormatOptions$RoundingMode resolvedRoundingMode = roundingMode == null ? NumberFormatOptions.defaultRoundingMode : roundingMode;
        return new NumberFormatOptions(number, numberStyle, locale, minimumFractionDigits, maximumFractionDigits, resolvedRoundingMode);
    }
}
