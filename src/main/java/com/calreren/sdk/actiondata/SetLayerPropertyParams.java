/*
 * Final-field holder for one set-property request, where the target box and value may be null but
 * the property may not.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;

import kotlin.jvm.internal.Intrinsics;

public final class SetLayerPropertyParams {
    public final Box targetBox;
    public final JGONodeAttributeKey property;
    public final Object value;

    public SetLayerPropertyParams(Box targetBox, JGONodeAttributeKey property, Object value) {
        Intrinsics.checkNotNull(property, "property");
        this.targetBox = targetBox;
        this.property = property;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetLayerPropertyParams)) {
            return false;
        }
        SetLayerPropertyParams other = (SetLayerPropertyParams) o;
        Box targetBox = other.targetBox;
        if (!Intrinsics.areEqual(this.targetBox, targetBox)) {
            return false;
        }
        // Property is compared by reference, while box and value use null-safe equals.
        if (property != other.property) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Box targetBox = this.targetBox;
        // Hash is (h(target)*31 + h(property))*31 + h(value), with 0 for a null target or value;
        // e.g. target hash 2, property hash 3 and a null value give (62+3)*31 = 2015.
        int hash = (targetBox == null ? 0 : targetBox.hashCode()) * 31;
        int hash2 = (property.hashCode() + hash) * 31;
        Object value = this.value;
        return hash2 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Params(targetBox=" + targetBox + ", property=" + property + ", value=" + value + ")";
    }
}
