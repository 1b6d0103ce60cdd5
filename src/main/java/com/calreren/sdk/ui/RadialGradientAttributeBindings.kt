/*
 * Turns a radial gradient box into RadialGradientParameters for the bound state's text value. Any
 * of the seven color, opacity, center or radius keys triggers a full rebuild. Each color string is
 * resolved and parsed, falling back to a default color, and its effective alpha is its opacity
 * times its own alpha.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOGradientBox as JGORadialGradientBox
import com.calreren.sdk.box.Point
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.TextViewState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

internal val RadialGradientAttributeBindings = AttributeBinder<RadialGradientNode, JGORadialGradientBox> {
    bind(
        JGONodeAttributeKey.GRADIENTBOX_START_COLOR,
        JGONodeAttributeKey.GRADIENTBOX_END_COLOR,
        JGONodeAttributeKey.GRADIENTBOX_START_OPACITY,
        JGONodeAttributeKey.GRADIENTBOX_END_OPACITY,
        JGONodeAttributeKey.GRADIENTBOX_START_X,
        JGONodeAttributeKey.GRADIENTBOX_START_Y,
        JGONodeAttributeKey.GRADIENTBOX_RADIUS,
    ) { linkedBox ->
        // Each color's opacity is scaled by the alpha already present in the color
        val startColor = HexColor.parse(linkedBox.startColor.resolve(ParseContext.DEFAULT))
            ?: UiDefaults.DEFAULT_START_COLOR
        // Raw alpha on a 0 to 255 scale; it is divided by 255 below to get a fraction.
        val startAlpha = (HexColor.parse(linkedBox.startColor.resolve(ParseContext.DEFAULT))
            ?: UiDefaults.DEFAULT_START_COLOR).alpha
        // Example: a color with alpha 128 and opacity 0.5 gives 0.5 * 128 / 255, about 0.25.
        val startColorRaw = startColor.withAlpha(linkedBox.startOpacity.evaluate() * (startAlpha / 255f))

        val endColor = HexColor.parse(linkedBox.endColor.resolve(ParseContext.DEFAULT))
            ?: UiDefaults.DEFAULT_END_COLOR
        // Here the division by 255 happens up front, so the product below is the same kind of
        // fraction as for the start color.
        val endAlpha = (HexColor.parse(linkedBox.endColor.resolve(ParseContext.DEFAULT))
            ?: UiDefaults.DEFAULT_END_COLOR).alpha / 255f
        val endColorRaw = endColor.withAlpha(linkedBox.endOpacity.evaluate() * endAlpha)

        val parameters = RadialGradientParameters(
            startColorRaw = startColorRaw,
            endColorRaw = endColorRaw,
            start = Point(linkedBox.startX.evaluate(), linkedBox.startY.evaluate()),
            radius = linkedBox.radius.evaluate(),
        )
        (this as TextViewState).text.value = parameters
    }
}
