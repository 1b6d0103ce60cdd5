/*
 * Restart lambda that redraws the switch layer through ViewLayerComposables.renderSwitchLayer,
 * ignoring the passed changed argument and sending its stored flags with bit 0 set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.ScrollableNode

internal class SwitchLayerContent(
    private val viewModel: ScrollableNode,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ViewLayerComposables.renderSwitchLayer(
            viewModel,
            composer,
            this.changed or 0b1
        )
    }
}
