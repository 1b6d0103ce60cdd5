/*
 * Wraps a non-blank identifier string as a value type. Equality, hashing, ordering and toString
 * all delegate to the wrapped string, so two ids match exactly when their strings match.
 */
package com.calreren.sdk.keypr;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class KeyprId implements Comparable {
    public static final KeyprIdCompanion Companion = new KeyprIdCompanion();
    public final String id;

    public KeyprId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        // The field is assigned before the check, but a blank id (empty or whitespace only) throws
        // IllegalArgumentException, so no blank KeyprId ever escapes the constructor.
        if (StringsKt.isBlank(id)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyprId)) {
            return false;
        }
        KeyprId keyprId = (KeyprId) obj;
        return Intrinsics.areEqual(this.id, keyprId.id);
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final int compareTo(Object obj) {
        KeyprId keyprId = (KeyprId) obj;
        Intrinsics.checkNotNullParameter(keyprId, "other");
        // Ordering is String.compareTo, so it is lexicographic: "A10" sorts before "A9". Passing a
        // non-KeyprId throws ClassCastException at the cast.
        return this.id.compareTo(keyprId.id);
    }

    @Override
    public final String toString() {
        return this.id;
    }
}
