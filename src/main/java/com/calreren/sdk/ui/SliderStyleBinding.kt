/*
 * Builds one SliderStyle from a slider box's sizes, colors, step count and orientation. Each call
 * assigns it to the target's ProgressViewState, replacing the whole style.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.`JGOSliderBox$Orientation`
import com.calreren.sdk.box.SliderBox
import com.calreren.sdk.box.SliderStyle
import com.calreren.sdk.ui.compose.ProgressViewState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

internal object SliderStyleBinding : (SliderView, SliderBox) -> Unit {
    /**
     * Each color that fails to parse falls back to UiDefaults.defaultColor, and a step count of 0
     * or less becomes 0. Only "vertical", in any letter case, gives VERTICAL; null or any other
     * string gives HORIZONTAL.
     */
    override fun invoke(target: SliderView, linkedBox: SliderBox) {
        (target as ProgressViewState).value.value = SliderStyle(
            thumbRadius = linkedBox.thumbRadius.value.toFloat(),
            trackHeight = linkedBox.trackHeight.value.toFloat(),
            thumbColor = HexColor.parse(linkedBox.thumbColor.value) ?: UiDefaults.defaultColor,
            minTrackColor = HexColor.parse(linkedBox.minTrackColor.value) ?: UiDefaults.defaultColor,
            maxTrackColor = HexColor.parse(linkedBox.maxTrackColor.value) ?: UiDefaults.defaultColor,
            steps = (linkedBox.steps.value as Int).let { if (it > 0) it else null } ?: 0,
            orientation = when {
                (linkedBox.orientation.value as String?).equals("vertical", ignoreCase = true) -> `JGOSliderBox$Orientation`.VERTICAL
                else -> `JGOSliderBox$Orientation`.HORIZONTAL
            }
        )
    }
}
