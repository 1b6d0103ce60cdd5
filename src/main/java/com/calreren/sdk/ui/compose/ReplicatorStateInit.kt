/*
 * Factory callback that builds a JGOReplicatorViewState for a given scene overlay target, using
 * the density and coroutine scope it was created with.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.SceneOverlayTarget

private class ReplicatorStateInit(
    private val density: androidx.compose.ui.unit.Density,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
) : (SceneOverlayTarget) -> JGOReplicatorViewState {
    override fun invoke(vm: SceneOverlayTarget): JGOReplicatorViewState =
        JGOReplicatorViewState(vm, density, coroutineScope)
}
