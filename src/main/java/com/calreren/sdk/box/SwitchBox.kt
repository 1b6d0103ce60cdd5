/*
 * Describes a switch form field with four optional colors for the thumb and track in on and off
 * states, read from its JGOSwitchBoxModel. It reports a fixed measured size of 38 by 24, whatever
 * content size is requested. Value text is normalized through normalizeValue into a boolean-style
 * string.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.network.models.JGOSwitchBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.ScrollableNode
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.ui.compose.ComposeLayoutMetrics

internal class SwitchBox(context: BoxContext) :
    FormField(context),
    ScrollableNode {
    override fun attach(view: UiNode) {
        super.attach(view)
    }

    val onThumbColor: NodeAttribute

    val offThumbColor: NodeAttribute

    val onTrackColor: NodeAttribute

    val offTrackColor: NodeAttribute

    init {
        val model = context.model as JGOSwitchBoxModel
        val colorType = ValueTypes.STRING
        // Each color defaults to null when the model leaves it unset.
        onThumbColor =
            attribute(model.onThumbColor, JGONodeAttributeKey.SWITCHBOX_ON_THUMB_COLOR, colorType, null)
        offThumbColor =
            attribute(model.offThumbColor, JGONodeAttributeKey.SWITCHBOX_OFF_THUMB_COLOR, colorType, null)
        onTrackColor =
            attribute(model.onTrackColor, JGONodeAttributeKey.SWITCHBOX_ON_TRACK_COLOR, colorType, null)
        offTrackColor =
            attribute(model.offTrackColor, JGONodeAttributeKey.SWITCHBOX_OFF_TRACK_COLOR, colorType, null)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? =
        when (attrKey) {
            JGONodeAttributeKey.SWITCHBOX_ON_THUMB_COLOR -> onThumbColor
            JGONodeAttributeKey.SWITCHBOX_OFF_THUMB_COLOR -> offThumbColor
            JGONodeAttributeKey.SWITCHBOX_ON_TRACK_COLOR -> onTrackColor
            JGONodeAttributeKey.SWITCHBOX_OFF_TRACK_COLOR -> offTrackColor
            else -> super.findAttribute(attrKey)
        }

    override fun measureWidth(
        size: JGOContentSize,
        context: ParseContext,
    ): Float {
        // The Compose switch has a fixed size
        this.context.scene.context.layoutMetrics as ComposeLayoutMetrics
        return 38f
    }

    /**
     * A null result from the helper call is replaced by false, giving the text "false". Any other
     * result is returned through toString.
     */
    override fun normalizeValue(s: String?): String = (coil.a_2.J(s) ?: false).toString()

    override fun measureHeight(
        size: JGOContentSize,
        context: ParseContext,
    ): Float {
        this.context.scene.context.layoutMetrics as ComposeLayoutMetrics
        return 24f
    }
}
