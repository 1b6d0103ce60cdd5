package com.calreren.sdk.box;

import intrinsics.Preconditions2;

/**
 * Equality, hashing and ordering use only the key text, so keys built from equal strings are
 * interchangeable in maps and sorted sets.
 */
public final class VariableKey implements Comparable {

    public static final VariableKeyFactory Companion = new VariableKeyFactory();

    public final String key;

    public VariableKey(String key) {
        this.key = key;
    }

    @Override
    public final int compareTo(Object obj) {
        VariableKey other = (VariableKey) obj;
        Preconditions2.checkNotNull(other, "other");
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
        return Preconditions2.areEqual(this.key, ((VariableKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
