/*
 * An attribute expression for a percentage of the width available to a box, minus the box's left
 * and right padding, and never below zero.
 */
package com.calreren.sdk.box.params;

import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class PercentExpression implements AttributeValue {
    public final PercentValue type;
    public final PercentValue percent;

    public PercentExpression(PercentValue percentValue) {
        percent = percentValue;
        // The same PercentValue serves as the expression type, so getType returns it.
        type = percentValue;
    }

    @Override
    public final ExpressionType getType()
    {
        return type;
    }


    @Override
    public final Object evaluate(BoxNode node, NodeAttribute attr, ParseContext parseContext) {
        Box box = (Box) node;
        // node must be a Box; any other node type fails the cast. For example, 50% of 300 is 150,
        // and with padding of 10 and 20 the result is 120. 5% of 300 with the same padding would
        // be -15, so the result is clamped to 0.
        float floatValue = (box.layout.availableWidth(box, parseContext));
        float parentSpace = (percent.value / 100.0F * floatValue);
        BoxPadding pad = box.padding;
        return Math.max(0.0f, parentSpace - ((Number) pad.left.evaluate(parseContext)).floatValue() - ((Number) pad.right.evaluate(parseContext)).floatValue());
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash code depend only on percent.
        if (this == other)
            return true;
        if (!(other instanceof PercentExpression))
            return false;
        PercentExpression pe2 = (PercentExpression) other;
        return Intrinsics.areEqual(percent, pe2.percent);
    }

    @Override
    public final int hashCode() {
        return percent.hashCode();
    }

    @Override
    public final String toString() {
        return "PercentExpression(percent=" + percent + ")";
    }
}
