/*
 * Turns a node attribute into a Size. A percentage of exactly 100 and an auto value both give the
 * shared AutoSize.Auto, and every other case gives a FixedSize.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.params.AutoValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.PercentValue;
import kotlin.jvm.internal.Intrinsics;

public final class SizeFactory {
    public static Size create(NodeAttribute attr) {
        Intrinsics.checkNotNullParameter(attr, "attr");

        // When the expression is missing, the type is null, so the code falls through to the
        // fixed-size path.
        LayoutType it = attr.expression != null ? attr.expression.getType() : null;

        if (it instanceof PercentValue) {
            // 100% means auto size, any other percentage is a fixed value
            return (((PercentValue)it).value == 100.0F ? 1 : 0) != 0 ? (Size)AutoSize.Auto : (Size)new FixedSize(Math.max(0.0F, ((Number)attr.evaluateIfNeeded()).floatValue()));
        }
        if (it instanceof AutoValue) {
            return (Size)AutoSize.Auto;
        }
        // Negative evaluated numbers are clamped to zero, so -12 becomes FixedSize(0.0).
        return (Size)new FixedSize(Math.max(0.0F, ((Number)attr.evaluateIfNeeded()).floatValue()));
    }
}
