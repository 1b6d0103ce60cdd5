/*
 * Turns a slider box's min, max and current value into a progress fraction and stores it on the
 * target's ProgressViewState.
 */
package com.calreren.sdk.ui

import coil.a_2
import com.calreren.sdk.box.SliderBox
import com.calreren.sdk.ui.compose.ProgressViewState

internal object SliderProgressBinding : (SliderView, SliderBox) -> Unit {
    override fun invoke(target: SliderView, linkedBox: SliderBox) {
        val minValue = linkedBox.minValue.value.toFloat()
        val maxValue = linkedBox.maxValue.value.toFloat()
        val currentValue = a_2.N(linkedBox.value.value) ?: minValue

        // Sorting the bounds lets a reversed range work. Min 10, max 0 and value 5 give bounds 0
        // and 10, so progress is 0.5.
        val safeMinValue = minOf(minValue, maxValue)
        val safeMaxValue = maxOf(minValue, maxValue)
        val progress = calculateProgress(
            minValue = safeMinValue,
            maxValue = safeMaxValue,
            currentValue = currentValue
        )

        (target as ProgressViewState).progress.value = progress
    }

    private fun calculateProgress(
        minValue: Float,
        maxValue: Float,
        currentValue: Float
    ): Float {
        // Equal bounds would divide by zero, so progress is 0 there.
        if (minValue == maxValue) {
            return 0f
        }
        return (currentValue - minValue) / (maxValue - minValue)
    }
}
