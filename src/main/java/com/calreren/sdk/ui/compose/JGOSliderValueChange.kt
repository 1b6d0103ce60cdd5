/*
 * Slider change handler that stores the raw 0..1 fraction in the progress state, then maps it
 * linearly into the SliderBox's range and submits it as text.
 */
package com.calreren.sdk.ui.compose

import coil.a_2
import com.calreren.sdk.box.SliderBox
import com.calreren.sdk.ui.ListNode

internal class JGOSliderValueChange(
    private val state: ProgressViewState,
    private val viewModel: ListNode,
) : (Float) -> Unit {
    override operator fun invoke(it: Float) {
        state.progress.value = it

        val tmp = viewModel as SliderBox
        val minValue = (tmp.minValue.currentValue() as Number).toFloat()
        val maxValue = (tmp.maxValue.currentValue() as Number).toFloat()
        // For minValue 10, maxValue 20 and fraction 0.25, a_2.W receives (20 - 10) * 0.25 + 10 =
        // 12.5.
        tmp.submitValue(
            a_2.W((maxValue - minValue) * it + minValue)
                .toString()
        )
    }
}
