/*
 * Reader for snapshotFlow that returns the first visible item index and its pixel scroll offset as
 * a pair, so the flow emits when either changes.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState

internal class ReplicatorScrollPositionProvider(
    private val state: ScrollableState
) : () -> Pair<Int, Int> {
    override operator fun invoke(): Pair<Int, Int> {
        // Throws for other ScrollableState kinds; the monitor task checks for LazyListState first.
        val lazyListState = state as LazyListState
        val scrollIndex = lazyListState.firstVisibleItemIndex
        val scrollOffset = lazyListState.firstVisibleItemScrollOffset
        return scrollIndex to scrollOffset
    }
}
