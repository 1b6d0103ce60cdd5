/*
 * Image box that keeps zoom and horizontal and vertical pan as attributes, with defaults 1, 0 and
 * 0. createState copies their current values into a JGOZoomableImageBoxState, and restoreState
 * hands such a snapshot back to applyZoomPan, which writes all three attributes and then refreshes
 * once. The three keys are resolved here before any other lookup falls through to Box.
 */
package com.calreren.sdk.box

import coil.a_2
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.ui.CaptureActionTarget
import com.calreren.sdk.ui.SceneEventListener
import com.calreren.sdk.ui.UiNode

internal class JGOImageBox(context: BoxContext) : Box(context), SceneEventListener {
    val zoom = a_2.D(
        this,
        JGONodeAttributeKey.IMAGEBOX_ZOOM,
        ValueType.floatWithinRange,
        1f,
    )
    val panX = a_2.D(
        this,
        JGONodeAttributeKey.IMAGEBOX_PAN_X,
        ValueType.floatType,
        0f,
    )
    val panY = a_2.D(
        this,
        JGONodeAttributeKey.IMAGEBOX_PAN_Y,
        ValueType.floatType,
        0f,
    )
    /**
     * Each value is cast to Number before toFloat, so a stored Int or Double restores correctly,
     * while a non-numeric value throws ClassCastException.
     */
    override fun createState(): BoxState = JGOZoomableImageBoxState(
        (panX.currentValue() as Number).toFloat(),
        (panY.currentValue() as Number).toFloat(),
        (zoom.currentValue() as Number).toFloat(),
    )

    override fun addChild(view: UiNode) {
        attach(view as CaptureActionTarget)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = when (attrKey) {
        JGONodeAttributeKey.IMAGEBOX_ZOOM -> zoom
        JGONodeAttributeKey.IMAGEBOX_PAN_X -> panX
        JGONodeAttributeKey.IMAGEBOX_PAN_Y -> panY
        else -> super.findAttribute(attrKey)
    }

    /**
     * Pan is written before zoom, and refresh runs a single time after all three updates rather
     * than once per value.
     */
    fun applyZoomPan(x: Float, y: Float, zoom: Float) {
        panX.updateValue(x, true)
        panY.updateValue(y, true)
        this.zoom.updateValue(zoom, true)
        refresh()
    }

    /**
     * Becomes true only once a matching state has been applied; this class has no code that sets
     * it back to false.
     */
    var restored = false
    override fun restoreState(state: BoxState) {
        // A state of any other type is ignored, leaving the attributes and the restored flag as
        // they were.
        if (state is JGOZoomableImageBoxState) {
            applyZoomPan(x = state.x, y = state.y, zoom = state.zoom)
            restored = true
        }
    }

    /** Where the image sits in the box when it does not fill it. */
    public enum class ImagePosition { CENTER }

    /** Whether the image repeats to fill the box. */
    public enum class ImageRepeat { NONE }
}
