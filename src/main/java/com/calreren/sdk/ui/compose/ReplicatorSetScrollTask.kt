/*
 * Scrolls a list-backed replicator to an item, converting offset from dp to pixels and clamping it
 * at 0; grid states are left untouched.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.dp
import kotlin.math.max

internal class ReplicatorSetScrollTask(
    private val viewState: JGOReplicatorViewState,
    private val position: Int,
    private val offset: Float,
) {
    suspend fun run() {
        when (val state = viewState.lazyListState) {
            is LazyListState -> state.scrollToItem(position, max(0, with(viewState.density) { offset.dp.roundToPx() }))
        }
    }
}
