/*
 * Restart lambda that redraws the radial gradient layer through
 * ViewLayerComposables.renderRadialGradientLayer, ignoring the passed changed argument and sending
 * its stored flags with bit 0 set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.ViewOwner

internal class JGORadialGradientLayerContent(
    private val viewModel: ViewOwner,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ViewLayerComposables.renderRadialGradientLayer(
            viewModel,
            composer,
            this.changed or 0b1
        )
    }
}
