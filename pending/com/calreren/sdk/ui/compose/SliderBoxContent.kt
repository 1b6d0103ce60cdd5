package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import com.calreren.sdk.box.JGOSliderBox.Orientation
import com.calreren.sdk.box.SliderStyle
import com.calreren.sdk.ui.ListNode

internal class SliderBoxContent(
    private val state: ProgressViewState,
    private val style: SliderStyle,
    private val viewModel: ListNode,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(
        this_: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val value = state.progress.value
        // A graphicsLayer rotation leaves the layout size unchanged, so the bounds are swapped
        // first for the rotated track to span the box's height.
        val orientationModifier = when (style.orientation) {
            Orientation.VERTICAL -> {
                with(composer.consume(LocalDensity)) {
                    with(this_) {
                        // Swap the bounds and rotate to lay the slider out vertically
                        Modifier
                            .width(constraints.maxHeight.toDp())
                            .height(constraints.maxWidth.toDp())
                            .graphicsLayer(rotationZ = -90f)
                            .align(Alignment.Center)
                    }
                }
            }
            Orientation.HORIZONTAL -> Modifier
        }

        val sliderColors = b_2.h(
            ViewLayerComposables.toComposeColor(style.thumbColor),
            ViewLayerComposables.toComposeColor(style.activeTrackColor),
            ViewLayerComposables.toComposeColor(style.inactiveTrackColor),
            composer,
            1010,
        )
        // The slider reports values in this style range, and JGOSliderValueChange rescales them
        // using the box's own minValue and maxValue.
        val valueRange = style.minValue..style.maxValue

        // Arguments are positional. Enabled follows state.visible, and steps counts the stops
        // between the two ends, with 0 meaning continuous.
        Slider(
            value,
            JGOSliderValueChange(state, viewModel),
            orientationModifier,
            state.visible.value,
            valueRange,
            style.steps,
            null,
            null,
            sliderColors,
            composer,
            0,
            192,
        )
    }
}
