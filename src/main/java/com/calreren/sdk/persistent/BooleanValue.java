/*
 * Holds a nullable Boolean as a SettingValue that is compared by value: two instances are equal
 * when their values are equal or both are null.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanValue extends SettingValue {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BooleanValue && Intrinsics.areEqual(this.value, ((BooleanValue)obj).value);
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.value;
        // A null value hashes to 0, and true and false use Boolean's own hashes, 1231 and 1237.
        return bool == null ? 0 : bool.hashCode();
    }

    @Override
    public final String toString() {
        return "BooleanValue(value=" + this.value + ')';
    }
}
