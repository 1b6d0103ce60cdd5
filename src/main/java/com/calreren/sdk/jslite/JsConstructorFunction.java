/*
 * Builds distances or currency-typed numbers from script call arguments. call branches on kind.
 * With exactly one argument, the value goes straight to a single method on the shared coil.a_2
 * instance. With more, it reads a unit or currency code from the second argument and the amount
 * from the first. A failed conversion yields null rather than an error, while an empty argument
 * list fails the owner's count check.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.CurrencyCode;
import com.calreren.sdk.util.CurrencyCodeCompanion;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.DistanceUnitParser;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;

import java.util.List;

/**
 * Script-side constructor: kind 0 builds a Distance, any other kind builds a currency-typed number.
 */
public final class JsConstructorFunction implements JsCallable {
    public final int kind;
    /**
     * Read only to reach the shared argument-count check.
     */
    public final JsBuiltinLookup owner;

    public JsConstructorFunction(JsBuiltinLookup owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call(ParseContext context, List args) {
        coil.a_2 converters = coil.a_2.t;
        Object result = null;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNull(context, "$this$JGOJsCallable");
                Intrinsics.checkNotNull(args, "args");
                // A single argument is handed whole to converters.L, and its result, possibly
                // null, is returned with no unit applied.
                if (args.size() == 1) {
                    result = converters.L(args.get(0));
                } else {
                    // Reached with zero arguments or with two or more. Zero throws here, and
                    // entries past the second are ignored.
                    JsBuiltinLookup.checkArgumentCount(this.owner, args);
                    DistanceUnitParser distanceUnitParser = JGODistanceUnit.Companion;
                    String unitName = coil.a_2.U(converters, kotlin.collections.CollectionsKt.getOrNull(args, 1));
                    distanceUnitParser.getClass();
                    // An unparsed unit name leaves result null, so a call like Distance(5, x) with
                    // an unrecognised x returns null.
                    JGODistanceUnit unit = DistanceUnitParser.parse(unitName);
                    if (unit != null) {
                        Object value = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                        // A raw number is taken as already being in the requested unit: arguments
                        // 5 and a unit become Distance(5, unit) with no conversion.
                        if (value instanceof Number) {
                            Distance.Companion.getClass();
                            Number number = (Number) value;
                            result = new Distance(number, unit);
                        } else {
                            // A value that converters.L turns into a Distance is converted into
                            // the requested unit, not just relabelled.
                            Distance distance = converters.L(value);
                            if (distance != null) {
                                result = distance.convertTo(unit);
                            } else {
                                // As a last step, a number from coil.a_2.M is boxed as a Double in
                                // the requested unit. If that is also null, result stays null.
                                Number number = coil.a_2.M(value);
                                if (number != null) {
                                    double doubleValue = number.doubleValue();
                                    Distance.Companion.getClass();
                                    Double boxedValue = doubleValue;
                                    result = new Distance(boxedValue, unit);
                                }
                            }
                        }
                    }
                }
                return result;
            default:
                Intrinsics.checkNotNull(context, "$this$JGOJsCallable");
                Intrinsics.checkNotNull(args, "args");
                // One argument goes to converters.K alone, with no currency-code check.
                if (args.size() == 1) {
                    result = converters.K(args.get(0));
                } else {
                    JsBuiltinLookup.checkArgumentCount(this.owner, args);
                    Object value = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    Number number;
                    // Raw numbers are used as they are. Anything else goes through coil.a_2.M,
                    // which may return null.
                    if (value instanceof Number) {
                        number = (Number) value;
                    } else {
                        number = coil.a_2.M(value);
                    }
                    String code = coil.a_2.U(converters, kotlin.collections.CollectionsKt.getOrNull(args, 1));
                    // A currency code must be present, non-blank and exactly three characters long.
                    if (number != null && !(code == null || kotlin.text.StringsKt.isBlank(code)) && code.length() == 3) {
                        JGOTypedNumber.Companion.getClass();
                        CurrencyCode.Companion.getClass();
                        // Example: 10 with "EUR" passes every check and becomes a typed number of
                        // 10 in that currency. 10 with "US" fails the length check, so null is
                        // returned.
                        CurrencyCode currency = CurrencyCodeCompanion.parse(code);
                        result = new JGOTypedNumber(number, currency);
                    }
                }
                return result;
        }
    }
}
