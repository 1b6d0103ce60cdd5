/*
 * Suspending collector that only handles a LazyListState, turning its first visible index and
 * offset into a snapshot flow and handing each pair to ReplicatorScrollCollector.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal class ReplicatorMonitorScrollTask(
    private val viewState: JGOReplicatorViewState,
) {
    suspend fun run() {
        val lazyListState = viewState.lazyListState
        // Grid states skip collection, so no scroll position is reported for grids.
        if (lazyListState is LazyListState)
            snapshotFlow(ReplicatorScrollPositionProvider(state = lazyListState))
                .collect(ReplicatorScrollCollector(viewState))
    }
}
