package com.calreren.sdk.box.params

import com.calreren.sdk.box.BoxNode
import com.calreren.sdk.parsers.ParseContext

/**
 * What computes an attribute's value: a jslite expression or a layout rule (a percentage, half of
 * another size, the natural size ...). Its type tells which kind of layout value it is.
 */
public interface AttributeValue : AttributeExpression {
    override val type: LayoutType

    public fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any?

    public companion object {
        /** A definition value is a jslite expression when it starts with '^'. */
        @JvmStatic
        public fun isJSLiteral(value: String?, key: JGONodeAttributeKey): Boolean = LayoutType.matchesKey(value, key)
    }
}
