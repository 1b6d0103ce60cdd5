/*
 * Calls JGOBoxLayer again with the stored view model and the given composer, with the lowest bit
 * of changed set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.SceneActionTarget

private class BoxLayerRecomposeContent(
    private val viewModel: SceneActionTarget,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // The i argument is ignored.
        JGOBoxLayer(viewModel, composer, changed or 1)
    }
}
