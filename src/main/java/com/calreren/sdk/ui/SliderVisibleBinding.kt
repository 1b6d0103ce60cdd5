/*
 * Copies the slider box's isVisible flag into the visible value of the target, cast to
 * ProgressViewState.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.SliderBox
import com.calreren.sdk.ui.compose.ProgressViewState

internal object SliderVisibleBinding : (SliderView, SliderBox) -> Unit {
    override fun invoke(target: SliderView, linkedBox: SliderBox) {
        (target as ProgressViewState).visible.value = linkedBox.isVisible
    }
}
