package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * The view model of a radial gradient box. Its box is a gradient box, which takes only linear
 * gradient views as children, so the radial view is shown in it directly.
 */
class JGORadialGradientViewModel(box: Box) : JGOLayerViewModel(box), ViewOwner {
    override fun addChild(child: UiNode) {
        box.attach(child)
        JGOViewBindings.applyBoxAttributes(box, child, JGONodeAttributeKey.values().toSet())
    }
}
