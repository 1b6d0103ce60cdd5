/*
 * Restart lambda that calls JGOPagerLayer again with the same view model when that scope
 * recomposes. It passes the stored flags, with the low bit set, through updateChangedFlags.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calreren.sdk.ui.SceneTransitionTarget

internal class PagerLayerRecompose(
    private val viewModel: SceneTransitionTarget,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) = JGOPagerLayer(
        viewModel,
        composer,
        updateChangedFlags(changed or 1),
    )
}
