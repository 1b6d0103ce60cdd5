package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.network.models.JGOSliderBoxModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.SliderBoxView
import com.calreren.sdk.ui.ListNode
import com.calreren.sdk.ui.UiNode
import parsed.ParsedValue

/**
 * Slider input box whose measured size comes from the thumb.
 */
internal class SliderBox(boxContext: BoxContext) : InputBox(boxContext), ListNode {
    private val boxModel = boxContext.model as JGOSliderBoxModel

    // attributes
    val thumbRadius = nodeAttribute(
        boxModel.k0?.takeIf { it.value != "auto" }
            ?: ParsedValue(boxContext.scene.context.sliderDefaults.thumbRadius),
        JGONodeAttributeKey.SLIDERBOX_THUMB_RADIUS,
        ValueType.floatType,
    )
    /**
     * An absent or "auto" track height also takes the scene default.
     */
    val trackHeight = nodeAttribute(
        parsed = boxModel.l0?.takeIf { it.value != "auto" }
            ?: ParsedValue(boxContext.scene.context.sliderDefaults.trackHeight),
        key = JGONodeAttributeKey.SLIDERBOX_TRACK_HEIGHT,
        type = ValueType.floatType,
        defaultValue = ValueType.floatType.defaultValue(),
    )
    val thumbColor = nodeAttribute(
        parsed = boxModel.m0,
        key = JGONodeAttributeKey.SLIDERBOX_THUMB_COLOR,
        type = com.google.android.gms.wearable.internal.h0_2.c,
        defaultValue = null,
    )
    val minTrackColor = nodeAttribute(
        parsed = boxModel.n0,
        key = JGONodeAttributeKey.SLIDERBOX_MIN_TRACK_COLOR,
        type = com.google.android.gms.wearable.internal.h0_2.c,
        defaultValue = null,
    )
    val maxTrackColor = nodeAttribute(
        parsed = boxModel.o0,
        key = JGONodeAttributeKey.SLIDERBOX_MAX_TRACK_COLOR,
        type = com.google.android.gms.wearable.internal.h0_2.c,
        defaultValue = null,
    )
    /**
     * Unlike maxValue, no default is passed here.
     */
    val minValue = nodeAttribute(
        parsed = boxModel.p0,
        key = JGONodeAttributeKey.SLIDERBOX_MIN_VALUE,
        type = ValueType.uDoubleType,
    )
    val maxValue = nodeAttribute(
        parsed = boxModel.q0,
        key = JGONodeAttributeKey.SLIDERBOX_MAX_VALUE,
        type = ValueType.uDoubleType,
        defaultValue = ValueType.uDoubleType.defaultValue(),
    )
    val steps = nodeAttribute(
        parsed = boxModel.s0,
        key = JGONodeAttributeKey.SLIDERBOX_STEPS,
        type = com.google.android.gms.wearable.internal.f0_2.c,
        defaultValue = com.google.android.gms.wearable.internal.f0_2.c.i(),
    )
    val orientation = nodeAttribute(
        parsed = boxModel.r0,
        key = JGONodeAttributeKey.BOX_ORIENTATION,
        type = com.google.android.gms.wearable.internal.h0_2.c,
        defaultValue = null,
    )

    override fun addChild(child: UiNode) {
        kotlin.jvm.internal.r_2.p(this, child as SliderBoxView)
    }

    override fun measureWidth(size: JGOContentSize, context: ParseContext): Float {
        // Width and height are both the thumb diameter. A radius of 12 measures 24.
        return thumbRadius.evaluate(context) * 2
    }

    override fun measureHeight(size: JGOContentSize, context: ParseContext): Float {
        return thumbRadius.evaluate(context) * 2
    }

    /**
     * When the parsed value is null the minimum is used, and any value is clamped to the range.
     * With min 0 and max 10, 15 becomes 10. coerceIn throws IllegalArgumentException if min is
     * greater than max.
     */
    override fun formatValue(s: String): String {
        val value = coil.a_2.N(s)
        return coil.a_2.W(
            (value ?: minValue.evaluate().toFloat())
                .coerceIn(minValue.evaluate().toFloat(), maxValue.evaluate().toFloat())
        ).toString()
    }

    override fun getAttribute(attrKey: JGONodeAttributeKey): NodeAttribute {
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
            else -> super.getAttribute(attrKey)
        }
    }
}
