/*
 * Restart lambda that redraws the slider layer through ViewLayerComposables.renderSliderLayer,
 * ignoring the passed changed argument and sending its stored flags with bit 0 set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.ListNode

internal class SliderLayerContent(
    private val viewModel: ListNode,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ViewLayerComposables.renderSliderLayer(
            viewModel,
            composer,
            this.changed or 0b1
        )
    }
}
