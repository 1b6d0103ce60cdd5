/*
 * Evaluates to the largest horizontal extent among the box's visible children, typed as
 * ParamTypes. Children are filtered by isVisible in the given context, each remaining child's
 * layout.extentX is evaluated, and the maximum is kept. When no child is visible, the FLOAT value
 * type's default is returned instead.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.LayoutType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.ParamTypes;
import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class MaxChildExtentXExpression implements AttributeValue {
    public static final MaxChildExtentXExpression INSTANCE = new MaxChildExtentXExpression();

    @Override
    public final LayoutType getType() {
        return ParamTypes.INSTANCE;
    }

    @Override
    public final Object evaluate(BoxNode boxNode, NodeAttribute nodeAttribute, ParseContext parseContext) {
        Box box = (Box) boxNode;
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(nodeAttribute, "attr");
        // The filter is a lazy sequence, so isVisible runs during the iteration below, interleaved
        // with the extent evaluations. Each child is cast to Box.
        kotlin.sequences.Sequence children = kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(box.getChildren()), child -> ((Box) child).isVisible(parseContext));
        java.util.Iterator iterator = children.iterator();
        // Largest extent among the matching children, or the float type's default when there are none.
        Float maxExtent;
        if (!iterator.hasNext()) {
            maxExtent = null;
        } else {
            // The maximum starts from the first element rather than zero, so all-negative extents
            // still compare correctly. Example: extents 40, 120 and 80 give 120.
            float extent = ((Number) ((Box) iterator.next()).layout.extentX.evaluate(parseContext)).floatValue();
            while (iterator.hasNext()) {
                extent = Math.max(extent, ((Number) ((Box) iterator.next()).layout.extentX.evaluate(parseContext)).floatValue());
            }
            maxExtent = extent;
        }
        float result;
        if (maxExtent != null) {
            result = maxExtent;
        } else {
            // Covers both an empty child list and one in which every child is hidden.
            result = ((Number) ValueTypes.FLOAT.defaultValue()).floatValue();
        }
        return result;
    }
}
