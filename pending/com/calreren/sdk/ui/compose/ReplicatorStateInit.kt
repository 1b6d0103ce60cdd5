package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.SceneOverlayTarget

private class ReplicatorStateInit(
    private val density: k0.b_2,
    private val coroutineScope: kotlinx.coroutines.b0_2,
) : (SceneOverlayTarget) -> JGOReplicatorViewState {
    /**
     * Builds a new view state for the given view model, using the captured density and coroutine
     * scope.
     */
    override fun invoke(vm: SceneOverlayTarget): JGOReplicatorViewState =
        JGOReplicatorViewState(vm, density, coroutineScope)
}
