/*
 * Gradient container box that takes its angle from the model, or "down" when the model gives none,
 * and its start and end colors and opacities from attributes the node already holds. Children are
 * attached only after a cast to CaptureEventHandler, and findAttribute answers the angle key
 * itself while passing every other key to ContainerBox.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.network.models.JGOGradientBoxModel
import com.calreren.sdk.ui.CaptureEventHandler
import com.calreren.sdk.ui.DoubleAttribute
import com.calreren.sdk.ui.GradientSource
import com.calreren.sdk.ui.UiNode

internal class JGOGradientBox(context: BoxContext) : ContainerBox(context), GradientSource {
    /**
     * The model is cast to JGOGradientBoxModel, so building this box around any other model type
     * throws ClassCastException.
     */
    @JvmField
    val angle = modelAttribute(
        modelValue = (context.model as JGOGradientBoxModel).angle,
        attrKey = JGONodeAttributeKey.GRADIENTBOX_ANGLE,
        type = ValueTypes.STRING,
        default = "down",
    )

    /** The two colors and their opacities, as the definition gives them. */
    @JvmField
    val startColor: NodeAttribute = getAttribute(JGONodeAttributeKey.GRADIENTBOX_START_COLOR)!!

    @JvmField
    val endColor: NodeAttribute = getAttribute(JGONodeAttributeKey.GRADIENTBOX_END_COLOR)!!

    /**
     * Each of the four color and opacity keys must be present, since the !! makes construction
     * throw NullPointerException when getAttribute returns null.
     */
    @JvmField
    val startOpacity: DoubleAttribute = DoubleAttribute(getAttribute(JGONodeAttributeKey.GRADIENTBOX_START_OPACITY)!!)

    @JvmField
    val endOpacity: DoubleAttribute = DoubleAttribute(getAttribute(JGONodeAttributeKey.GRADIENTBOX_END_OPACITY)!!)

    /**
     * A child that does not implement CaptureEventHandler raises ClassCastException here rather
     * than being skipped.
     */
    override fun addChild(view: UiNode) {
        attach(view as CaptureEventHandler)
    }

    /**
     * Color and opacity keys are not matched here, so they resolve through super.findAttribute.
     */
    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = when (attrKey) {
        JGONodeAttributeKey.GRADIENTBOX_ANGLE -> angle
        else -> super.findAttribute(attrKey)
    }
}
