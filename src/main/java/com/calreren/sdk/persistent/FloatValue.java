/*
 * Holds a nullable Float as a SettingValue that is compared by value, and a null value hashes to
 * 0.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;

public final class FloatValue extends SettingValue {
    public final Float value;

    public FloatValue(Float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparison goes through Float.equals, so two NaN values count as equal while 0.0f and
        // -0.0f do not.
        return obj instanceof FloatValue && Intrinsics.areEqual(this.value, ((FloatValue)obj).value);
    }

    @Override
    public final int hashCode() {
        Float f2 = this.value;
        return f2 == null ? 0 : f2.hashCode();
    }

    @Override
    public final String toString() {
        return "FloatValue(value=" + this.value + ')';
    }
}
