package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.OffsetParamType;
import com.calreren.sdk.parsers.ParseContext;
import intrinsics.Preconditions2;

/**
 * Offset value that is always 0, whatever the box. A null node or attribute is still rejected.
 */
public final class ZeroExpression implements AttributeValue {
    public static final ZeroExpression INSTANCE = new ZeroExpression();

    @Override
    public final LayoutType getType() {
        return OffsetParamType.INSTANCE;
    }

    @Override
    public final Object eval(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Preconditions2.checkNotNull((Box) boxNode, "box");
        Preconditions2.checkNotNull(nodeAttribute, "attr");
        return Float.valueOf(0.0f);
    }
}
