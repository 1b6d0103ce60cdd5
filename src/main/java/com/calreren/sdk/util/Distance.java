/*
 * Immutable distance value: an amount in miles or kilometers. The Measurement arithmetic returns
 * new Distance objects in the same unit, and convertTo moves between the two units by a fixed
 * factor. NumberFormatOptionsParser uses convertTo and the amount to build unit formatting
 * options. Equality compares amounts as doubles, so an Integer 2 and a Double 2.0 in the same unit
 * are equal.
 */
package com.calreren.sdk.util;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class Distance implements Measurement {
    public static final DistanceCompanion Companion = new DistanceCompanion();
    // An amount followed by a unit name, e.g. "1.5 km"
    public static final Regex PATTERN = new Regex("(-?[\\\\.\\d]+)\\s?([a-zA-Z]+)");
    public final Number amount;
    public final JGODistanceUnit unit;

    /**
     * The amount keeps the caller's Number type, while every arithmetic result holds a Double.
     */
    public Distance(Number amount, JGODistanceUnit unit) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.amount = amount;
        this.unit = unit;
    }

    @Override
    public final Measurement mod(Double n) {
        Intrinsics.checkNotNullParameter(n, "n");
        // Floating remainder keeps the dividend's sign: -5 km mod 3 gives -2.0 km.
        return new Distance(amount.doubleValue() % n.doubleValue(), unit);
    }

    @Override
    public final Measurement negate() {
        return new Distance(-amount.doubleValue(), unit);
    }

    @Override
    public final Measurement times(Double n) {
        Intrinsics.checkNotNullParameter(n, "n");
        double amountValue = amount.doubleValue();
        return new Distance(n.doubleValue() * amountValue, unit);
    }

    @Override
    public final Number getAmount() {
        return amount;
    }

    @Override
    public final Measurement div(Double n) {
        Intrinsics.checkNotNullParameter(n, "n");
        // Division is in doubles, so dividing by zero yields Infinity or NaN rather than throwing.
        return new Distance(amount.doubleValue() / n.doubleValue(), unit);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof Distance)) return false;
        double amountValue = amount.doubleValue();
        Distance other = (Distance) o;
        // Amounts are compared with ==, so two distinct NaN distances are unequal.
        if ((amountValue == other.amount.doubleValue() ? 1 : 0) == 0) return false;
        return unit == other.unit;
    }

    // 1 mile = 1.60934 kilometers
    public final Distance convertTo(JGODistanceUnit newUnit) {
        Intrinsics.checkNotNullParameter(newUnit, "newUnit");
        Number amountValue = this.amount;
        // A same-unit conversion returns this unchanged. For example, 10 miles to kilometers gives
        // 16.0934 km, and dividing back gives 10 miles up to floating rounding.
        switch (unit) {
            case MILE:
                switch (newUnit) {
                    case MILE:
                        return this;
                    case KILOMETER:
                        return new Distance(amountValue.doubleValue() * 1.60934, JGODistanceUnit.KILOMETER);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case KILOMETER:
                switch (newUnit) {
                    case MILE:
                        return new Distance(amountValue.doubleValue() / 1.60934, JGODistanceUnit.MILE);
                    case KILOMETER:
                        return this;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, so that the two amounts, which compare equal with == in
        // equals, also hash alike.
        int hash = Double.hashCode(amount.doubleValue() + 0.0) * 31;
        return unit.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Uses the Number's own text, so an Integer 5 in miles prints "5 mile" and a Double prints
        // "5.0 mile".
        String amountText = String.valueOf(amount);
        String unitName = unit.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(unitName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return amountText + " " + unitName;
    }
}
