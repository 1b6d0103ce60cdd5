/*
 * Evaluates a fraction box as its numerator divided by its denominator, returned as a Double, and
 * falls back to 1.0 when the denominator is not positive. The single INSTANCE is shared by every
 * box that uses it.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.ParamTypes;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class RatioExpression implements AttributeValue {
    public static final RatioExpression INSTANCE = new RatioExpression();

    @Override
    public final LayoutType getType() {
        return ParamTypes.INSTANCE;
    }

    @Override
    public final Object evaluate(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        // The cast comes before the null check, so a node that is not a FractionBox throws
        // ClassCastException.
        FractionBox fractionBox = (FractionBox) boxNode;
        Intrinsics.checkNotNullParameter(fractionBox, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        int denominator = ((Number) fractionBox.denominator.evaluate(parseContext)).intValue();
        // Both operands are truncated to int, but the division is done in double: 3 and 4 give
        // 0.75, while 3 and 0 give 1.0.
        if (denominator > 0) {
            return Double.valueOf((double) ((Number) fractionBox.numerator.evaluate(parseContext)).intValue() / denominator);
        }
        return Double.valueOf(1.0d);
    }
}
