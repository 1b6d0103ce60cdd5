/*
 * Wraps a fixed float size, with equality, hashing and a readable string form all based on that
 * value.
 */
package com.calreren.sdk.ui;

public final class FixedSize extends Size {
    public final float value;

    public FixedSize(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Fixed(value=" + this.value + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FixedSize)) {
            return false;
        }
        FixedSize target = (FixedSize)obj;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // the floatToIntBits hash.
        return Float.compare(this.value, target.value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(value);
    }
}
