/*
 * Pairs a numeric resource id with its name as a value object; equality, hashing and toString
 * cover both fields.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkResource {
    public final int resourceId;
    public final String resourceName;

    public NetworkResource(int resourceId, String resourceName) {
        this.resourceId = resourceId;
        this.resourceName = resourceName;
    }

    public final String toString() {
        return "Resource(id=" + this.resourceId + ", name=" + this.resourceName + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkResource)) {
            return false;
        }
        NetworkResource other = (NetworkResource) o;
        int otherId = other.resourceId;
        if (this.resourceId != otherId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceName, other.resourceName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id 2 and name "x" give 2*31 + "x".hashCode() = 62 + 120 = 182.
        int result = this.resourceId * 31;
        return result + this.resourceName.hashCode();
    }
}
