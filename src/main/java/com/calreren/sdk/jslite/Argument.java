/*
 * Holds one call argument: its value and whether it was written with spread syntax, which
 * expandSpreads uses to flatten it into the call's argument list. Equality and hashing cover both
 * fields.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;

public final class Argument {
    public final Object value;
    public final boolean ellipsis;

    public Argument(Object value, boolean ellipsis) {
        this.value = value;
        this.ellipsis = ellipsis;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Argument(value=").append(this.value).append(", ellipsis=")
                .append(this.ellipsis).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Argument)) {
            return false;
        }
        Object value = this.value;
        Object value2 = ((Argument) other).value;
        if (!Intrinsics.areEqual(value, value2)) {
            return false;
        }
        return this.ellipsis == ((Argument) other).ellipsis;
    }

    @Override
    public final int hashCode() {
        // A null value hashes as 0 and the flag then adds 1, so a value hash of 5 with ellipsis
        // true gives 5*31+1 = 156.
        int n2 = this.value == null ? 0 : this.value.hashCode();
        int result = n2;
        result = result * 31 + (this.ellipsis ? 1 : 0);
        return result;
    }
}
