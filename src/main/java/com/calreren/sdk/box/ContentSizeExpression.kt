package com.calreren.sdk.box

import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.AutoLayoutType
import com.calreren.sdk.box.params.FillLayoutType
import com.calreren.sdk.box.params.FitLayoutType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.LayoutType
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.parsers.ParseContext

/**
 * A width or height given as "fit", "fill" or "auto": the box's content size of that kind along
 * the attribute's axis.
 */
public class ContentSizeExpression(public val size: JGOContentSize, private val layoutType: LayoutType) : AttributeValue {
    override val type: LayoutType get() = layoutType

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any =
        (node as Box).computeContentSize(size, context, attr.key)

    public companion object {
        @JvmField public val FIT: ContentSizeExpression = ContentSizeExpression(JGOContentSize.FIT, FitLayoutType)
        @JvmField public val FILL: ContentSizeExpression = ContentSizeExpression(JGOContentSize.FILL, FillLayoutType)
        @JvmField public val AUTO: ContentSizeExpression = ContentSizeExpression(JGOContentSize.AUTO, AutoLayoutType)

        /** Height keys measure vertically; all others horizontally. */
        @JvmStatic
        public fun isVertical(key: JGONodeAttributeKey): Boolean = key.name.contains("HEIGHT") || key.name.endsWith("_Y") || key.name.endsWith("TOP")
    }
}
