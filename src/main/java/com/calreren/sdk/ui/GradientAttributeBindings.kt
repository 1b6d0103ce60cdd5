/*
 * Republishes a linear gradient as JGOGradientParameters into the overlay content whenever the
 * box's angle, colors or opacities change.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOGradientBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.OverlayViewState

internal val GradientAttributeBindings = AttributeBinder<GradientNode, JGOGradientBox> {
    // Any of these five keys triggers one handler that rebuilds the whole parameter object from
    // the box.
    bind(
        JGONodeAttributeKey.GRADIENTBOX_ANGLE,
        JGONodeAttributeKey.GRADIENTBOX_START_COLOR,
        JGONodeAttributeKey.GRADIENTBOX_END_COLOR,
        JGONodeAttributeKey.GRADIENTBOX_START_OPACITY,
        JGONodeAttributeKey.GRADIENTBOX_END_OPACITY,
    ) { linkedBox ->
        val parameters = JGOGradientParameters(linkedBox)
        (this as OverlayViewState).content.value = parameters
    }
}
