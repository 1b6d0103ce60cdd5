/*
 * Restart lambda that redraws the loading layer through ViewLayerComposables.renderLoadingLayer,
 * ignoring the passed changed argument and sending its stored flags with bit 0 set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.LifecycleStateful

internal class JGOLoadingLayerContent(
    private val viewModel: LifecycleStateful,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ViewLayerComposables.renderLoadingLayer(
            viewModel,
            composer,
            this.changed or 0b1
        )
    }
}
