/*
 * Wraps a scene overlay target and a flags value into a composer callback that re-renders the
 * replicator layer for that target.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.ibm.icu.impl.s_2
import com.calreren.sdk.ui.SceneOverlayTarget

// Restarts the replicator layer with updated change flags
private class ReplicatorLayerRecompose(
    private val viewModel: SceneOverlayTarget,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored flags get their lowest bit set and pass through s_2.P0 first; the force
        // argument is ignored.
        ViewLayerComposables.renderReplicatorLayer(
            viewModel,
            composer,
            s_2.P0(changed or 0x1),
        )
    }
}
