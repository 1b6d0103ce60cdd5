/*
 * Sets up a slider form field from its model. Its attributes cover the thumb, the track, the value
 * range, the step count and the orientation. The thumb radius and track height take the scene's
 * slider defaults when the model leaves them out or sets them to "auto". The box measures as a
 * square whose side is twice the thumb radius. formatValue turns input text into a value clamped
 * to the minimum-to-maximum range, and findAttribute exposes all nine attributes by key before
 * passing other keys to FormField.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.network.models.JGOSliderBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.SliderBoxView
import com.calreren.sdk.ui.ListNode
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.network.models.ParsedValue

internal class SliderBox(boxContext: BoxContext) : FormField(boxContext), ListNode {
    /**
     * Throws ClassCastException if the context's model is not a JGOSliderBoxModel.
     */
    private val boxModel = boxContext.model as JGOSliderBoxModel

    // attributes
    val thumbRadius = nodeAttribute(
        boxModel.thumbRadius?.takeIf { it.value != "auto" }
            ?: ParsedValue(boxContext.scene.context.sliderDefaults.thumbRadius),
        JGONodeAttributeKey.SLIDERBOX_THUMB_RADIUS,
        ValueType.floatType,
    )
    /**
     * Same fallback as thumbRadius: a missing value or the literal "auto" is replaced by the
     * scene's default. Any other value, including a bound one, is kept.
     */
    val trackHeight = nodeAttribute(
        parsed = boxModel.trackHeight?.takeIf { it.value != "auto" }
            ?: ParsedValue(boxContext.scene.context.sliderDefaults.trackHeight),
        key = JGONodeAttributeKey.SLIDERBOX_TRACK_HEIGHT,
        type = ValueType.floatType,
        defaultValue = ValueType.floatType.defaultValue(),
    )
    val thumbColor = nodeAttribute(
        parsed = boxModel.thumbColor,
        key = JGONodeAttributeKey.SLIDERBOX_THUMB_COLOR,
        type = ValueTypes.STRING,
        defaultValue = null,
    )
    val minTrackColor = nodeAttribute(
        parsed = boxModel.minTrackColor,
        key = JGONodeAttributeKey.SLIDERBOX_MIN_TRACK_COLOR,
        type = ValueTypes.STRING,
        defaultValue = null,
    )
    val maxTrackColor = nodeAttribute(
        parsed = boxModel.maxTrackColor,
        key = JGONodeAttributeKey.SLIDERBOX_MAX_TRACK_COLOR,
        type = ValueTypes.STRING,
        defaultValue = null,
    )
    /**
     * Unlike maxValue, this passes no defaultValue, so nodeAttribute's own default applies.
     */
    val minValue = nodeAttribute(
        parsed = boxModel.minValue,
        key = JGONodeAttributeKey.SLIDERBOX_MIN_VALUE,
        type = ValueType.uDoubleType,
    )
    val maxValue = nodeAttribute(
        parsed = boxModel.maxValue,
        key = JGONodeAttributeKey.SLIDERBOX_MAX_VALUE,
        type = ValueType.uDoubleType,
        defaultValue = ValueType.uDoubleType.defaultValue(),
    )
    val steps = nodeAttribute(
        parsed = boxModel.steps,
        key = JGONodeAttributeKey.SLIDERBOX_STEPS,
        type = ValueTypes.INT,
        defaultValue = ValueTypes.INT.defaultValue(),
    )
    /**
     * Uses the general BOX_ORIENTATION key, not a slider-specific key.
     */
    val orientation = nodeAttribute(
        parsed = boxModel.orientation,
        key = JGONodeAttributeKey.BOX_ORIENTATION,
        type = ValueTypes.STRING,
        defaultValue = null,
    )

    override fun addChild(child: UiNode) {
        attach(child as SliderBoxView)
    }

    /**
     * Width and height are both twice the thumb radius, so a radius of 12 gives a 24 by 24 box.
     */
    override fun measureWidth(size: JGOContentSize, context: ParseContext): Float {
        return (thumbRadius.evaluate(context) as Number).toFloat() * 2
    }

    override fun measureHeight(size: JGOContentSize, context: ParseContext): Float {
        return (thumbRadius.evaluate(context) as Number).toFloat() * 2
    }

    /**
     * When the first conversion returns null, the minimum is used instead. The value is then
     * clamped, so with a range of 0 to 10 an input of 15 becomes 10. coerceIn throws
     * IllegalArgumentException when minValue is greater than maxValue.
     */
    override fun formatValue(s: String): String {
        val value = coil.a_2.N(s)
        return coil.a_2.W(
            (value ?: (minValue.evaluate() as Number).toFloat())
                .coerceIn((minValue.evaluate() as Number).toFloat(), (maxValue.evaluate() as Number).toFloat())
        ).toString()
    }

    /**
     * Maps the nine slider keys to their attributes. Every other key goes to FormField.
     */
    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? {
        return when (attrKey) {
            JGONodeAttributeKey.SLIDERBOX_THUMB_RADIUS -> thumbRadius
            JGONodeAttributeKey.SLIDERBOX_THUMB_COLOR -> thumbColor
            JGONodeAttributeKey.SLIDERBOX_TRACK_HEIGHT -> trackHeight
            JGONodeAttributeKey.SLIDERBOX_MIN_TRACK_COLOR -> minTrackColor
            JGONodeAttributeKey.SLIDERBOX_MAX_TRACK_COLOR -> maxTrackColor
            JGONodeAttributeKey.SLIDERBOX_MIN_VALUE -> minValue
            JGONodeAttributeKey.SLIDERBOX_MAX_VALUE -> maxValue
            JGONodeAttributeKey.SLIDERBOX_STEPS -> steps
            JGONodeAttributeKey.BOX_ORIENTATION -> orientation
            else -> super.findAttribute(attrKey)
        }
    }
}
