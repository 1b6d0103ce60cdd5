/*
 * Supplies the replicator's initial scroll state: a grid state when the layout needs several
 * columns, otherwise a list state, both starting at item 0 with offset 0.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.calreren.sdk.box.JGOReplicatorBox.ReplicationLayout

internal class ReplicatorLazyListStateProvider(
    private val viewState: JGOReplicatorViewState
) : () -> ScrollableState {
    override operator fun invoke(): ScrollableState {
        // && binds tighter than ||, so ROW is checked against minColumns and COLUMN against
        // maxColumns; COLUMN with maxColumns 1 gives a LazyListState.
        return if ((viewState.layout.value == ReplicationLayout.ROW)
            && viewState.minColumns.value > 1
            || (viewState.layout.value == ReplicationLayout.COLUMN)
            && viewState.maxColumns.value > 1
        ) {
            LazyGridState(0, 0)
        } else {
            LazyListState(0, 0)
        }
    }
}
