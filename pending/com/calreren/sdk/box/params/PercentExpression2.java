/*
 * Computes a layout position as a percentage of the parent's size, shifted by the box's layout
 * offset, and reports that percentage as its layout type. Equality, hashing and the text form all
 * rest on the percentage alone.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.parsers.ParseContext;

public final class PercentExpression2 implements AttributeValue {
    public final PercentValue percent;
    public final PercentValue type;

    /**
     * The one percentage serves both as the factor read in evaluate and as the layout type that
     * getType reports.
     */
    public PercentExpression2(PercentValue percentValue) {
        this.percent = percentValue;
        this.type = percentValue;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public LayoutType getType() {
        return this.type;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public Object evaluate(BoxNode node, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Box box = (Box) node;
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // Asks the parent for its size as seen by this box; the share then scales it, e.g. percent
        // 25 of a parent size of 400 gives 100.
        float parentSize = box.parent.getSize(box, parseContext);
        float share = (this.percent.value / 100.0f) * parentSize;
        // The layout offset is evaluated in the same context and added to the share, so an offset
        // of 10 turns the example above into 110.
        return ((Number) box.layout.offset.evaluate(parseContext)).floatValue() + share;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentExpression2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.percent, ((PercentExpression2) obj).percent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.percent.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PercentExpression(percent=");
        sb.append(this.percent);
        sb.append(')');
        return sb.toString();
    }
}
