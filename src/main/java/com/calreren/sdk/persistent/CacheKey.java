/*
 * Pairs a scene id with a property code as an immutable key, and its equality and hash depend on
 * both fields, so one scene under two properties gives two different keys.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.SceneId;

import com.calreren.sdk.property.PropertyCode;

public final class CacheKey {
    public final SceneId sceneId;
    public final PropertyCode propertyCode;

    public CacheKey(SceneId sceneId, PropertyCode propertyCode) {
        // Both parts are required, so a null one fails here rather than later in hashCode.
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        Intrinsics.checkNotNullParameter(propertyCode, "propertyCode");
        this.sceneId = sceneId;
        this.propertyCode = propertyCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CacheKey && Intrinsics.areEqual(this.sceneId, ((CacheKey) obj).sceneId) &&
               Intrinsics.areEqual(this.propertyCode, ((CacheKey) obj).propertyCode);
    }

    @Override
    public final int hashCode() {
        // With a sceneId hash of 2 and a propertyCode hash of 5, the result is 5 + 2*31 = 67.
        return this.propertyCode.hashCode() + (this.sceneId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CacheKey(sceneId=" + this.sceneId + ", propertyCode=" + this.propertyCode + ')';
    }
}
