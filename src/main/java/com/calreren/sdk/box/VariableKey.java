/*
 * Wraps a key string used to identify variables. Ordering, equality, hash code and string form all
 * depend only on that string.
 */
package com.calreren.sdk.box;

import kotlin.jvm.internal.Intrinsics;

public final class VariableKey implements Comparable {

    public static final VariableKeyFactory Companion = new VariableKeyFactory();

    public final String key;

    public VariableKey(String key) {
        this.key = key;
    }

    @Override
    public final int compareTo(Object obj) {
        VariableKey other = (VariableKey) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        // Keys are ordered lexicographically by String.compareTo. Passing something that is not a
        // VariableKey throws ClassCastException.
        return this.key.compareTo(other.key);
    }

    @Override
    public final String toString() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VariableKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.key, ((VariableKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
