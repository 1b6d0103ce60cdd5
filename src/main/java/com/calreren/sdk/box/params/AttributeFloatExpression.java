/*
 * Lets one node attribute serve as the expression of another by evaluating the wrapped attribute
 * and returning its result as a Float.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.parsers.ParseContext;

public final class AttributeFloatExpression implements AttributeValue {
    public final NodeAttribute attribute;
    public final LayoutType type;

    /**
     * Takes the layout type of the wrapped attribute's expression, falling back to
     * ParamTypes.INSTANCE when that attribute has no expression or the expression's type is null.
     */
    public AttributeFloatExpression(NodeAttribute attribute) {
        this.attribute = attribute;
        AttributeValue attributeValue = attribute.expression;
        LayoutType type = attributeValue != null ? attributeValue.getType() : null;
        this.type = type == null ? ParamTypes.INSTANCE : type;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public LayoutType getType() {
        return this.type;
    }

    @Override // com.calreren.sdk.box.params.AttributeValue
    public Object evaluate(BoxNode node, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Intrinsics.checkNotNullParameter((Box) node, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // The box and attribute passed in are only null-checked; the value comes from the wrapped
        // attribute in the given context, and the cast fails if that value is not a Float.
        return (Float) this.attribute.evaluate(parseContext);
    }
}
