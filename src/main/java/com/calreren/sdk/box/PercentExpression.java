/*
 * Holds a PercentValue and evaluates to that percentage of the box's layout width. The same
 * PercentValue also serves as the layout type. Equality, hash code and string form depend only on
 * the percent.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.PercentValue;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class PercentExpression implements AttributeValue {

    public final PercentValue percent;

    public final PercentValue type;

    public PercentExpression(PercentValue percentValue) {
        this.percent = percentValue;
        // Both fields refer to the same object, so getType reports the percent value itself.
        this.type = percentValue;
    }

    @Override
    public final LayoutType getType() {
        return this.type;
    }

    @Override
    public final Object evaluate(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter((Box) boxNode, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // Example: a percent value of 25 and a width of 200 give 0.25 × 200 = 50.0f. Values above
        // 100 give more than the width.
        return Float.valueOf((this.percent.value / 100.0f) * ((Number) ((Box) boxNode).layout.width.evaluate(parseContext)).floatValue());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentExpression)) {
            return false;
        }
        // type needs no separate comparison because the constructor always sets it to the same
        // object as percent.
        return Intrinsics.areEqual(this.percent, ((PercentExpression) obj).percent);
    }

    @Override
    public final int hashCode() {
        return this.percent.hashCode();
    }

    @Override
    public final String toString() {
        return "PercentExpression(percent=" + this.percent + ")";
    }
}
