/*
 * Value object pairing an index with an arbitrary data payload, with equality and hashing over
 * both fields. Data may be null: equals compares it null-safely and hashCode counts it as 0, so
 * index 2 with null data hashes to 62.
 */
package com.calreren.sdk.box;

import kotlin.jvm.internal.Intrinsics;

public final class ReplicantSpec {
    public final int index;
    public final Object data;

    public ReplicantSpec(int index, Object data) {
        this.index = index;
        this.data = data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReplicantSpec)) {
            return false;
        } else {
            if (this.index != ((ReplicantSpec) other).index) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, ((ReplicantSpec) other).data)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        int indexPart = this.index * 31;
        int dataHash;
        if (this.data == null) {
            dataHash = 0;
        } else {
            dataHash = this.data.hashCode();
        }

        return indexPart + dataHash;
    }

    public String toString() {
        return "JGOReplicantSpec(index=" + this.index + ", data=" + this.data + ")";
    }
}
