/*
 * Evaluates a map-typed attribute by measuring the box. evaluate reads the box's inner width and
 * height through the context and passes them to measure with a null final argument. It returns the
 * second element of the pair that measure produces, cast to Map.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.AttributeValue;
import com.calreren.sdk.box.params.BoxAttributeProvider;
import com.calreren.sdk.box.params.MapParamType;
import com.calreren.sdk.box.params.NodeAttribute;
import com.calreren.sdk.box.params.ParamTypes;
import com.calreren.sdk.parsers.ParseContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MapAttributeParser implements AttributeValue {
    public static final MapAttributeParser Instance = new MapAttributeParser();

    @Override
    public ParamTypes getType() {
        return MapParamType.INSTANCE;
    }

    @Override
    public Object evaluate(BoxNode node, NodeAttribute attr, ParseContext context) {
        // The cast means node must be a SceneRepository; any other BoxNode throws
        // ClassCastException before the null checks run.
        SceneRepository box = (SceneRepository) node;
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(attr, "attr");
        BoxAttributeProvider attributes = box.attributes;
        Float innerWidth = (Float) attributes.innerWidth.evaluate(context);
        Float innerHeight = (Float) attributes.innerHeight.evaluate(context);
        return (Map) box.measure(innerWidth, innerHeight, context, null).getSecond();
    }
}
