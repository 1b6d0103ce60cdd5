/*
 * Draws a material Slider inside a BoxWithConstraints from the progress state and the slider
 * style. Reading state.progress and state.visible during composition makes the slider recompose
 * when they change, while each drag goes through JGOSliderValueChange, which updates progress and
 * submits the rescaled value to the box. Vertical sliders keep the horizontal widget and reshape
 * it with a modifier instead.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import com.calreren.sdk.box.`JGOSliderBox$Orientation` as Orientation
import com.calreren.sdk.box.SliderStyle
import com.calreren.sdk.ui.ListNode

internal class SliderBoxContent(
    private val state: ProgressViewState,
    private val style: SliderStyle,
    private val viewModel: ListNode,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(
        this_: BoxWithConstraintsScope,
    ) {
        // This is the 0..1 track fraction held in the view state, not the box's submitted value.
        val value = state.progress.value
        val orientationModifier = when (style.orientation) {
            Orientation.VERTICAL -> {
                with(LocalDensity.current) {
                    // For a box 40 px wide and 300 px tall, the slider is laid out 300 by 40 and
                    // rotated counterclockwise, so its low end sits at the bottom.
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
            // Horizontal sliders get no size or placement changes here.
            Orientation.HORIZONTAL -> Modifier
        }

        // Only the thumb and the two track colours come from the style; every other slider colour
        // keeps its SliderDefaults value.
        val sliderColors = SliderDefaults.colors(
            thumbColor = ViewLayerComposables.toComposeColor(style.thumbColor),
            activeTrackColor = ViewLayerComposables.toComposeColor(style.activeTrackColor),
            inactiveTrackColor = ViewLayerComposables.toComposeColor(style.inactiveTrackColor),
        )
        // The slider reports the fraction 0..1 of its track, and JGOSliderValueChange rescales it
        // to the box's own minValue and maxValue.
        val valueRange = 0f..1f

        // Arguments are positional: value, onValueChange, modifier, enabled (taken from
        // state.visible), valueRange, steps, then no onValueChangeFinished, no interactionSource,
        // and the colours.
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
        )
    }
}
