package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey

/** The view model of an image box drawn whole (not zoomable). */
class JGOImageLayerViewModel(box: Box) : JGOLayerViewModel(box), ViewTarget {
    /** The state is the box's view as it is; the box's own child check is for a zoomable view. */
    override fun addChild(child: UiNode) {
        box.attach(child)
        JGOViewBindings.applyBoxAttributes(box, child, JGONodeAttributeKey.values().toSet())
    }

    /** The picture loaded: its size in pixels becomes the box's natural width and height. */
    fun onNaturalSizeDetermined(width: Int, height: Int) {
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH, width.toFloat())
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_HEIGHT, height.toFloat())
    }
}
