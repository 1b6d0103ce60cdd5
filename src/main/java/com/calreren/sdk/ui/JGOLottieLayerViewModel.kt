package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey

/** The view model of a Lottie box. */
class JGOLottieLayerViewModel(box: Box) : JGOLayerViewModel(box), LifecycleStatefulThird {
    /** The animation loaded: its size in dp becomes the box's natural width and height. */
    fun onNaturalSizeDetermined(width: Int, height: Int) {
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH, width.toFloat())
        box.setAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_HEIGHT, height.toFloat())
    }
}
