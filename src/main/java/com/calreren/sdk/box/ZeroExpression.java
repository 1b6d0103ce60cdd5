/*
 * Provides an attribute value, typed as an offset parameter, that evaluates to 0.0f on every call.
 * The box and attribute are checked for null but otherwise unused, and the single INSTANCE is
 * shared.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.OffsetParamType;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class ZeroExpression implements AttributeValue {
    public static final ZeroExpression INSTANCE = new ZeroExpression();

    @Override
    public final LayoutType getType() {
        return OffsetParamType.INSTANCE;
    }

    @Override
    public final Object evaluate(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        // The cast runs first, so a node that is not a Box throws ClassCastException before any
        // value is returned.
        Intrinsics.checkNotNullParameter((Box) boxNode, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        return Float.valueOf(0.0f);
    }
}
