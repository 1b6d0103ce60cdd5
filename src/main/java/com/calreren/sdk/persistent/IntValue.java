/*
 * Holds a nullable Integer as a SettingValue that is compared by value.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;

public final class IntValue extends SettingValue {
    public final Integer value;

    public IntValue(Integer value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof IntValue && Intrinsics.areEqual(this.value, ((IntValue)obj).value);
    }

    @Override
    public final int hashCode() {
        Integer num = this.value;
        // An Integer hashes to its own value, so IntValue(0) and IntValue(null) both hash to 0 but
        // are still unequal.
        return num == null ? 0 : num.hashCode();
    }

    @Override
    public final String toString() {
        return "IntValue(value=" + this.value + ')';
    }
}
