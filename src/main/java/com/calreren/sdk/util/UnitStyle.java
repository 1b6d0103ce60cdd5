/*
 * Number style for unit formatting, pairing a display width with the distance unit of the amount;
 * the parser sets the unit after any conversion. Equality and hashing use both enum fields.
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class UnitStyle implements NumberStyle {
    public final JGOUnitDisplay unitDisplay;
    public final JGODistanceUnit unit;

    public UnitStyle(JGOUnitDisplay unitDisplay, JGODistanceUnit unit) {
        Intrinsics.checkNotNullParameter(unitDisplay, "unitDisplay");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unitDisplay = unitDisplay;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnitStyle)) {
            return false;
        }
        UnitStyle other = (UnitStyle) o;
        if (unitDisplay != other.unitDisplay) {
            return false;
        }
        return unit == other.unit;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier combination of both fields, consistent with equals.
        int hash = unitDisplay.hashCode() * 31;
        return unit.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "UnitStyle(unitDisplay=" + unitDisplay + ", unit=" + unit + ")";
    }
}
