package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOImageBox
import com.calreren.sdk.box.params.JGONodeAttributeKey

/** The view model of an image box the user pans and zooms. */
class JGOZoomableImageLayerViewModel(box: Box) : JGOLayerViewModel(box), SceneEventListener {
    /** The user panned or zoomed: the box takes the new zoom and pan (in dp). */
    fun onPanZoom(scale: Float, x: Float, y: Float) {
        (box as JGOImageBox).applyZoomPan(x, y, scale)
    }

    /** The picture loaded: its size in pixels becomes the box's natural width and height. */
    fun onNaturalSizeDetermined(width: Int, height: Int) {
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH, width.toFloat())
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_HEIGHT, height.toFloat())
    }
}
