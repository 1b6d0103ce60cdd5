/*
 * Signature box that holds a minimum and maximum line width from the model, defaulting to 1 and 4,
 * and a blank flag that starts as true. Clearing the children drops the content and sets the flag
 * back to true, so a cleared box reads as blank again. findAttribute answers the three signature
 * keys and passes all other keys to Box.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.network.models.JGOSignatureBoxModel
import com.calreren.sdk.ui.Observer2
import com.calreren.sdk.ui.Selectable
import com.calreren.sdk.ui.UiNode

internal class JGOSignatureBox(context: BoxContext) : Box(context), Selectable {
    /**
     * The model is cast to JGOSignatureBoxModel, so any other model type throws ClassCastException
     * while the box is being built.
     */
    val minLineWidth = modelAttribute(
        modelValue = (context.model as JGOSignatureBoxModel).minLineWidth,
        attrKey = JGONodeAttributeKey.SIGNATURE_MIN_LINE_WIDTH,
        type = ValueType.floatWithinRange,
        default = 1f,
    )
    val maxLineWidth = modelAttribute(
        modelValue = (context.model as JGOSignatureBoxModel).maxLineWidth,
        attrKey = JGONodeAttributeKey.SIGNATURE_MAX_LINE_WIDTH,
        type = ValueType.floatWithinRange,
        default = 4f,
    )
    /**
     * Unlike the widths, this flag has no model value, only the default; no code in this class
     * sets it to false.
     */
    val isBlank = attribute(
        attrKey = JGONodeAttributeKey.SIGNATURE_IS_BLANK,
        type = ValueTypes.BOOLEAN,
        default = true,
    )

    /**
     * A child that does not implement Observer2 throws ClassCastException.
     */
    override fun addChild(view: UiNode) {
        attach(view as Observer2)
    }

    /**
     * The content is dropped first and the blank flag is reset afterwards, so observers of the
     * flag see true once the box is empty.
     */
    override fun clearChildren() {
        content = null
        isBlank.setInput(true)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = when (attrKey) {
        JGONodeAttributeKey.SIGNATURE_MIN_LINE_WIDTH -> minLineWidth
        JGONodeAttributeKey.SIGNATURE_MAX_LINE_WIDTH -> maxLineWidth
        JGONodeAttributeKey.SIGNATURE_IS_BLANK -> isBlank
        else -> super.findAttribute(attrKey)
    }
}
