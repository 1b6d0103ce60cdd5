/*
 * Wraps an optional attribute expression with a fixed fallback float, and gives the default of
 * uFloatType whenever the box is hidden.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.parsers.ParseContext;

public final class ResolvedFloatExpression implements AttributeValue {
    public final AttributeValue expression;
    public final float fallback;

    public ResolvedFloatExpression(AttributeValue attributeValue, float fallback) {
        this.expression = attributeValue;
        this.fallback = fallback;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public LayoutType getType() {
        LayoutType type;
        AttributeValue attributeValue = this.expression;
        // No expression, or an expression without a type, reports DefaultLayoutType.
        return (attributeValue == null || (type = attributeValue.getType()) == null) ? DefaultLayoutType.INSTANCE : type;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public Object evaluate(BoxNode node, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Box box = (Box) node;
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // Visibility is checked first, so a hidden box never evaluates its expression; a visible
        // box with no expression gets the fallback, e.g. 24 when built with 24.
        if (box.isVisible(parseContext)) {
            AttributeValue attributeValue = this.expression;
            return attributeValue != null ? ((Number) attributeValue.evaluate(box, nodeAttribute, parseContext)).floatValue() : this.fallback;
        }
        ValueType.Companion.getClass();
        return ((Number) ValueTypeCompanion.uFloatType.getDefaultValue()).floatValue();
    }
}
