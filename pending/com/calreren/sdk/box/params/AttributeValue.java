package com.calreren.sdk.box.params;

import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.parsers.ParseContext;

/**
 * What computes an attribute's value: a jslite expression or a layout rule (a percentage, half of
 * another size, the natural size ...). Its type tells which kind of layout value it is.
 */
public interface AttributeValue {
    LayoutType getType();

    Object evaluate(BoxNode node, NodeAttribute attr, ParseContext context);

    /** A definition value is a jslite expression when it starts with '^'. */
    static boolean isJSLiteral(String value, JGONodeAttributeKey key) {
        return LayoutType.matchesKey(value, key);
    }
}
