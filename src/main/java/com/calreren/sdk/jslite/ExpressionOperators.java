/*
 * Gives a small JavaScript-like expression language its loose and strict equality, ordering,
 * truthiness and string and number coercion. For loose equality, same-class values that are not
 * floating or typed numbers are first compared with plain equals. After that, equalsWithOperator
 * and compareValues try value kinds in a fixed order: durations, typed numbers, distances,
 * strings, floating values, then whole numbers. The first case either side matches decides how
 * both sides are converted, and jsEquals and compare are thin wrappers over them. Durations come
 * through valueResolver, Durations shown as strings go through infra with the locale of the
 * context that platform currently supplies, and other conversions use ValueConverter and shared
 * static helpers.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.infra.JGOInfraContext;
import com.calreren.sdk.infra.JGOInfraProvider;
import com.calreren.sdk.infra.JGOLocale;
import com.calreren.sdk.infra.JGOLocaleCompanion;
import com.calreren.sdk.infra.PlatformContext;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.Duration;
import com.calreren.sdk.util.IdGenerator;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;
import com.calreren.sdk.util.Measurement;
import kotlin.jvm.internal.Intrinsics;

public final class ExpressionOperators {
    public static final ExpressionOperatorsCompanion Companion = new ExpressionOperatorsCompanion();
    /**
     * Formats Duration values in toJsString, with a locale taken from the context that platform
     * supplies at call time.
     */
    public final TextFormatter infra;
    /**
     * Turns either operand into a Duration whenever one side is a Duration, in both equality and
     * ordering; a null result marks that side as unconvertible.
     */
    public final IdGenerator valueResolver;
    /**
     * Held as JGOInfraProvider but cast back to ContextProvider when read; the constructor only
     * accepts a ContextProvider, so the cast holds for values set there.
     */
    public final JGOInfraProvider platform;

    public ExpressionOperators(
        final JGOInfraContext infra,
        final IdGenerator valueResolver,
        final ContextProvider parseContext
    ) {
        this.infra = infra;
        this.valueResolver = valueResolver;
        this.platform = parseContext;
    }

    /**
     * Coerces without throwing, for example "2.5" to 2.5, "abc" to NaN, true to 1, null to 0, a
     * Duration to its millis and any other type to NaN. Strings are parsed as double and then
     * narrowed, so large or very precise values lose digits.
     */
    public static float toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            Double parsed = kotlin.text.StringsKt.toDoubleOrNull((String) value);
            if (parsed != null) {
                return (float) parsed.doubleValue();
            }
            return Float.NaN;
        }
        if (value instanceof Boolean) {
            if ((Boolean) value) {
                return 1.0F;
            }
            return 0.0F;
        }
        if (value instanceof Duration) {
            return ((Duration) value).millis;
        }
        if (value instanceof Measurement) {
            return ((Measurement) value).getAmount().floatValue();
        }
        if (value == null) {
            return 0.0F;
        }
        return Float.NaN;
    }

    /**
     * Accepts only the four ordering operators, and anything else throws IllegalArgumentException.
     * Callers box doubles into Double, so Double.compareTo rules apply: NaN ranks above every
     * number, which makes NaN > 5 true and NaN < 5 false.
     */
    public static boolean compareWithOperator(Comparable left, Comparable right, String operator) {
        switch (operator) {
            case "<":
                return left.compareTo(right) < 0;
            case ">":
                return left.compareTo(right) > 0;
            case "<=":
                return left.compareTo(right) <= 0;
            case ">=":
                return left.compareTo(right) >= 0;
            default:
                break;
        }
        throw new IllegalArgumentException("Invalid operator: ".concat(operator));
    }

    /**
     * With isArithmeticComparison set, booleans become "1" and "0" so they can meet numeric
     * strings; otherwise they become "true" and "false". Strings pass through unchanged.
     */
    public final String toJsString(Object value, boolean isArithmeticComparison) {
        String result;
        if (value instanceof String) {
            result = (String) value;
        } else if (value instanceof Boolean) {
            if (isArithmeticComparison) {
                if ((Boolean) value) {
                    result = "1";
                } else {
                    result = "0";
                }
            } else {
                result = String.valueOf(((Boolean) value).booleanValue());
            }
        } else if (value instanceof Duration) {
            // The context is read again on every call, so the text follows whatever locale is
            // current at that moment.
            PlatformContext platformContext = ((ContextProvider) platform).currentContext();
            JGOLocale locale = JGOLocaleCompanion.fromContext(platformContext);
            result = infra.formatValue((Duration) value, locale, null, platformContext);
        } else {
            // Every other value goes through the shared helper, and a null result from it becomes
            // the literal "null".
            result = coil.a_2.U(coil.a_2.t, value);
            if (result == null) {
                result = "null";
            }
        }
        return result;
    }

    public final boolean equalsWithOperator(Object left, String op, Object right) {
        // Two nulls count as equal under both the loose and the strict operator, so only == and
        // === return true.
        if (left == null && right == null) {
            return Intrinsics.areEqual("==", op) || Intrinsics.areEqual("===", op);
        }

        if (left != null && right != null) {
            if (!Intrinsics.areEqual("==", op) && !Intrinsics.areEqual("!=", op)) {
                // Strict equality
                if (!Intrinsics.areEqual("===", op) && !Intrinsics.areEqual("!==", op)) {
                    throw new IllegalArgumentException(
                        "Invalid op: " + op);
                }
                // Strict equality never coerces: an Integer 1 and a Long 1 differ in class, so ===
                // is false and !== is true.
                if (left.getClass() != right.getClass()) {
                    return Intrinsics.areEqual("!==", op);
                }
                boolean result = Intrinsics.areEqual(left, right);
                return Intrinsics.areEqual("!==", op) ? !result : result;
            }

            // Lenient equality
            if (left.getClass() == right.getClass() && !(left instanceof Float) && !(left instanceof Double)
                && !(left instanceof JGOTypedNumber)) {
                if (Intrinsics.areEqual("!=", op)) {
                    return !Intrinsics.areEqual(left, right);
                }
                return Intrinsics.areEqual(left, right);
            }

            if (left instanceof Duration || right instanceof Duration) {
                // If toDuration cannot convert either side, the pair is unequal, so only !=
                // returns true.
                Duration leftDuration = valueResolver.toDuration(left, ParseContext.DEFAULT, null, null);
                Duration rightDuration = valueResolver.toDuration(right, ParseContext.DEFAULT, null, null);
                if (leftDuration != null && rightDuration != null) {
                    if (Intrinsics.areEqual("!=", op)) {
                        return !Intrinsics.areEqual(leftDuration, rightDuration);
                    }
                    return Intrinsics.areEqual(leftDuration, rightDuration);
                }
                return Intrinsics.areEqual("!=", op);
            }

            coil.a_2 converters = coil.a_2.t;
            if (left instanceof JGOTypedNumber || right instanceof JGOTypedNumber) {
                JGOTypedNumber leftTypedNumber = converters.K(left);
                JGOTypedNumber rightTypedNumber = converters.K(right);
                if (leftTypedNumber != null && rightTypedNumber != null) {
                    // Matching currency compares values within 1e-05, so 10.000001 and 10 are
                    // equal, and NaN on either side makes the pair unequal.
                    if (Intrinsics.areEqual(leftTypedNumber.currency, rightTypedNumber.currency)) {
                        double leftValue = leftTypedNumber.value.doubleValue();
                        double rightValue = rightTypedNumber.value.doubleValue();
                        boolean result = !Double.isNaN(leftValue) && !Double.isNaN(rightValue)
                            && Math.abs(leftValue - rightValue) < 1e-05;
                        return Intrinsics.areEqual("!=", op) ? !result : result;
                    }
                    // Different types are always not equal
                    return Intrinsics.areEqual("!=", op);
                }
                // At least one side is not a typed number, so both fall back to plain doubles
                // under the same tolerance.
                double leftVal = ValueConverter.toDouble(left);
                double rightVal = ValueConverter.toDouble(right);
                boolean result = !Double.isNaN(leftVal) && !Double.isNaN(rightVal)
                    && Math.abs(leftVal - rightVal) < 1e-05;
                return Intrinsics.areEqual("!=", op) ? !result : result;
            }

            if (left instanceof Distance || right instanceof Distance) {
                Distance leftDistance = converters.L(left);
                Distance rightDistance = converters.L(right);
                if (leftDistance != null && rightDistance != null) {
                    // Amounts are compared as stored, without converting between units.
                    if (leftDistance.unit == rightDistance.unit) {
                        double leftValue = leftDistance.amount.doubleValue();
                        double rightValue = rightDistance.amount.doubleValue();
                        boolean result = !Double.isNaN(leftValue) && !Double.isNaN(rightValue)
                            && Math.abs(leftValue - rightValue) < 1e-05;
                        return Intrinsics.areEqual("!=", op) ? !result : result;
                    }
                    // Different units are always not equal
                    return Intrinsics.areEqual("!=", op);
                }
                double leftVal = ValueConverter.toDouble(left);
                double rightVal = ValueConverter.toDouble(right);
                boolean result = !Double.isNaN(leftVal) && !Double.isNaN(rightVal)
                    && Math.abs(leftVal - rightVal) < 1e-05;
                return Intrinsics.areEqual("!=", op) ? !result : result;
            }

            if (left instanceof String || right instanceof String) { // Leniency favors string equality
                // Booleans become "1" or "0" here, so "1" == true is true while "true" == true is
                // false.
                boolean result = Intrinsics.areEqual(toJsString(left, true), toJsString(right, true));
                return Intrinsics.areEqual("!=", op) ? !result : result;
            }

            if (left instanceof Float || left instanceof Double || right instanceof Float || right instanceof Double) {
                // Leniency favors numbers over booleans
                double leftVal = ValueConverter.toDouble(left);
                double rightVal = ValueConverter.toDouble(right);
                // NaN is unequal even to itself. 0.1f and 0.1 differ by about 1.5e-9, which is
                // under the 1e-05 tolerance, so they are equal.
                boolean result = !Double.isNaN(leftVal) && !Double.isNaN(rightVal)
                    && Math.abs(leftVal - rightVal) < 1e-05;
                return Intrinsics.areEqual("!=", op) ? !result : result;
            }

            // Leniency favors Longs first for implicit number conversions
            Long leftVal = ValueConverter.toLong(left);
            Long rightVal = ValueConverter.toLong(right);
            // A side that toLong cannot convert yields null and makes the pair unequal; an Integer
            // 5 and a Long 5 reach this point as different classes and compare equal.
            boolean result = leftVal != null && rightVal != null && Intrinsics.areEqual(leftVal, rightVal);
            return Intrinsics.areEqual("!=", op) ? !result : result;
        }

        // Null never equals a non-null value
        return Intrinsics.areEqual("!=", op) || Intrinsics.areEqual("!==", op);
    }

    // Lenient equality, as "==" gives it.
    public final boolean jsEquals(Object left, Object right) {
        return equalsWithOperator(left, "==", right);
    }

    // The order of two values: negative, zero or positive, as "<" and ">" give it.
    public final int compare(Object left, Object right) {
        // Takes two compareValues calls; when neither < nor > holds the result is 0, so 2 and 2.0
        // give 0.
        if (compareValues(left, "<", right)) {
            return -1;
        }
        return compareValues(left, ">", right) ? 1 : 0;
    }

    // Strings are truthy when non-empty; everything else goes through the value converters.
    public final boolean isTruthy(Object value) {
        if (value instanceof String) {
            return ((String) value).length() != 0;
        }
        // The empty string is the only falsy string, so "0" and "false" are truthy.
        return coil.a_2.I(value);
    }

    public final boolean compareValues(Object left, String op, Object right) {
        if (left == null && right == null) {
            return Intrinsics.areEqual("<=", op) || Intrinsics.areEqual(">=", op); // One direction has to be true
        }

        if (left instanceof Duration || right instanceof Duration) {
            Duration leftDuration = valueResolver.toDuration(left, ParseContext.DEFAULT, null, null);
            Duration rightDuration = valueResolver.toDuration(right, ParseContext.DEFAULT, null, null);
            // A side that cannot become a Duration sorts below the other. If both fail, this
            // left-side check runs first, so only < and <= are true.
            if (leftDuration == null) {
                return Intrinsics.areEqual("<", op) || Intrinsics.areEqual("<=", op);
            }
            if (rightDuration == null) {
                return Intrinsics.areEqual(">", op) || Intrinsics.areEqual(">=", op);
            }
            return compareWithOperator(leftDuration, rightDuration, op);
        }

        if (left instanceof JGOTypedNumber || right instanceof JGOTypedNumber) {
            // Typed numbers are ordered by their plain numeric value, and currency is not
            // consulted.
            double leftVal = ValueConverter.toDouble(left);
            double rightVal = ValueConverter.toDouble(right);
            return compareWithOperator(leftVal, rightVal, op);
        }

        if (left instanceof Distance || right instanceof Distance) {
            coil.a_2 converters = coil.a_2.t;
            Distance leftDistance = converters.L(left);
            Distance rightDistance = converters.L(right);
            JGODistanceUnit unit;
            // The shared unit is the left side's when it has one, otherwise the right's; when
            // neither side yields a Distance, IllegalStateException is thrown.
            if (leftDistance == null || (unit = leftDistance.unit) == null) {
                if (rightDistance == null) {
                    throw new IllegalStateException();
                }
                unit = rightDistance.unit;
            }
            Number leftAmount;
            double leftVal;
            if (leftDistance != null && (leftAmount = leftDistance.convertTo(unit).amount) != null) {
                leftVal = leftAmount.doubleValue();
            } else {
                leftVal = ValueConverter.toDouble(left);
            }
            Number rightAmount;
            double rightVal;
            if (rightDistance != null && (rightAmount = rightDistance.convertTo(unit).amount) != null) {
                rightVal = rightAmount.doubleValue();
            } else {
                rightVal = ValueConverter.toDouble(right);
            }
            return compareWithOperator(leftVal, rightVal, op);
        }

        // Strings compare lexicographically unless a Number is on either side, so "10" < "9" is
        // true, while "10" against the number 9 takes a numeric path.
        if ((left instanceof String || right instanceof String)
            && !(left instanceof Number) && !(right instanceof Number)) {
            return compareWithOperator(toJsString(left, true), toJsString(right, true), op);
        }
        if (left instanceof Float || left instanceof Double || right instanceof Float || right instanceof Double) {
            double leftVal = ValueConverter.toDouble(left);
            double rightVal = ValueConverter.toDouble(right);
            return compareWithOperator(leftVal, rightVal, op);
        }
        Long leftLong = ValueConverter.toLong(left);
        // A side for which toLong returns null counts as 0, so such a value is less than 1.
        long leftVal = leftLong != null ? leftLong.longValue() : 0L;
        Long rightLong = ValueConverter.toLong(right);
        long rightVal = rightLong != null ? rightLong.longValue() : 0L;
        return compareWithOperator(leftVal, rightVal, op);
    }
}
