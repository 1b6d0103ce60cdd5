/*
 * Restart lambda that redraws the text layer through ViewLayerComposables.renderTextLayer,
 * ignoring the passed changed argument and sending its stored flags with bit 0 set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.LifecycleStatefulAlt

internal class TextLayerContent(
    private val viewModel: LifecycleStatefulAlt,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        ViewLayerComposables.renderTextLayer(
            viewModel, composer,
            this.changed or 0b1
        )
    }
}
