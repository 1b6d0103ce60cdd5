package com.calreren.sdk.box

import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.DefaultLayoutType
import com.calreren.sdk.box.params.LayoutType
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.parsers.ParseContext

/** A box's overlay color until one is set: the default of the overlay color type. */
public object OverlayColorDefault : AttributeValue {
    override val type: LayoutType get() = DefaultLayoutType

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any? = attr.valueType.defaultValue
}
