/*
 * Provides an attribute value, typed as a size parameter, that evaluates to half of the box's own
 * layout width. The single INSTANCE is shared.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.SizeParamType;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class HalfExpression implements AttributeValue {
    public static final HalfExpression INSTANCE = new HalfExpression();

    @Override
    public final LayoutType getType() {
        return SizeParamType.INSTANCE;
    }

    @Override
    public final Object evaluate(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Box box = (Box) boxNode;
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // The width is evaluated again on each call in the given context, so the result follows
        // width changes. Example: a width of 300 gives 150.0f.
        return Float.valueOf(((Number) box.layout.width.evaluate(parseContext)).floatValue() / 2.0f);
    }
}
