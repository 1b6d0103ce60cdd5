package com.calreren.sdk.box.params

/** What an attribute's value is computed from, and the kind of layout value it gives. */
public interface AttributeExpression {
    public val type: LayoutType
}
