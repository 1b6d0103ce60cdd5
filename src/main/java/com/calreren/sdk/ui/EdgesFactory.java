/*
 * Turns a box's margin attributes into JGOEdges and reads border widths from node attributes,
 * evaluating each attribute and converting the Number result to float.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.AttributeExpression;
import com.calreren.sdk.box.params.BoxMargin;
import com.calreren.sdk.box.params.DimensionType;
import com.calreren.sdk.box.params.DoubleType;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.FloatType;
import com.calreren.sdk.box.params.IntegerType;
import com.calreren.sdk.box.params.LongType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.NumberType;

import java.util.Objects;

public final class EdgesFactory {
    /**
     * Evaluates the four margin sides in left, top, right, bottom order, matching the JGOEdges
     * constructor. A side that evaluates to a non-Number throws ClassCastException, and one that
     * evaluates to null throws NullPointerException.
     */
    public static JGOEdges getEdges(Box box) {
        BoxMargin margin = box.margin;
        return new JGOEdges(((Number) margin.left.evaluateIfNeeded()).floatValue(),
                ((Number) margin.top.evaluateIfNeeded()).floatValue(),
                ((Number) margin.right.evaluateIfNeeded()).floatValue(),
                ((Number) margin.bottom.evaluateIfNeeded()).floatValue());
    }

    /** The edges of the box, read as in getEdges. */
    public static JGOEdges toEdges(Box box) {
        return getEdges(box);
    }

    // Only the listed expression types yield a width; any other type, or none, counts as zero.
    public static float getBorderWidth(NodeAttribute attribute) {
        AttributeExpression expression = attribute.expression;
        LayoutType type;
        // A missing expression gives a null type, which equals none of the types below.
        if (expression != null) {
            type = expression.getType();
        } else {
            type = null;
        }
        if (Objects.equals(type, NumberType.INSTANCE)
                || Objects.equals(type, IntegerType.INSTANCE)
                || Objects.equals(type, FloatType.INSTANCE)
                || Objects.equals(type, LongType.INSTANCE)
                || Objects.equals(type, DoubleType.INSTANCE)
                || Objects.equals(type, DimensionType.INSTANCE)) {
            // Evaluated only after the type check passes, so a dimension attribute evaluating to 2
            // yields 2.0f.
            return ((Number) attribute.evaluateIfNeeded()).floatValue();
        }
        return 0.0F;
    }
}
