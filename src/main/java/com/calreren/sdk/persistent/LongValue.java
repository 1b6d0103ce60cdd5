/*
 * Carries a nullable Long as a setting value; equality, hash and text all follow that Long alone.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a nullable Long; two null values compare equal.
 */
public final class LongValue extends SettingValue {
    public final Long value;

    public LongValue(Long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another LongValue can match, and areEqual counts two null values as equal.
        return obj instanceof LongValue && Intrinsics.areEqual(this.value, ((LongValue) obj).value);
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0, consistent with equals.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "LongValue(value=" + value + ")";
    }
}
