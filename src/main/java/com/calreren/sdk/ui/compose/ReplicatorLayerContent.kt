/*
 * Composes a replicator scene's items in one of three ways, chosen by the scene's lazy-layout
 * flag, the replication layout and the type of the state's scroll state. Vertical or column
 * layouts become a LazyColumn with a scroll bar and snap fling when the state holds a
 * LazyListState, or a fixed-column LazyVerticalGrid when it holds a LazyGridState. Horizontal or
 * row layouts become a LazyRow. Every other case, including lazy layout turned off, places all
 * items in a fixed-size box inside a scrolling box.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.calreren.sdk.ui.AbsoluteLayout
import com.calreren.sdk.box.JGOReplicatorBox.ReplicationLayout
import com.calreren.sdk.box.ReplicatorScene
import com.calreren.sdk.ui.BaseViewModel
import com.calreren.sdk.ui.SceneOverlayTarget

internal class ReplicatorLayerContent(
    private val viewModel: SceneOverlayTarget,
    private val replicationLayout: ReplicationLayout,
    private val state: JGOReplicatorViewState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = state
        val viewModel = viewModel
        val replicationLayout = replicationLayout
        // viewModel must be a ReplicatorScene, or this cast throws.
        val useLazyLayout = (viewModel as ReplicatorScene).useLazyLayout

        if (useLazyLayout) {
            if (replicationLayout == ReplicationLayout.VERTICAL
                || replicationLayout == ReplicationLayout.COLUMN) {
                // Vertical layout
                val listState = state.lazyListState
                // The type of scroll state, not the layout, picks list or grid; any other type
                // composes nothing here but still reaches monitorScroll and the return.
                when (listState) {
                    is LazyListState -> {
                        // Items are spaced by state.offset in dp, and the padding comes from the
                        // state's item when that item is an AbsoluteLayout; otherwise it is zero.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().verticalScrollBar(
                                listState,
                                ViewLayerComposables.toColor(state.scrollBarColor),
                            ),
                            contentPadding = (state.getItem() as? AbsoluteLayout)?.padding?.let {
                                ViewLayerComposables.toPaddingValues(it)
                            } ?: PaddingValues(0.dp),
                            flingBehavior = ViewLayerComposables.rememberSnapFlingBehavior(
                                state.snap.value,
                                listState,
                            ),
                            state = listState,
                            reverseLayout = false,
                            verticalArrangement = Arrangement.spacedBy(
                                state.offset.value.dp,
                            ),
                            horizontalAlignment = Alignment.Start,
                            content = LazyColumnBlock(state),
                        )
                    }
                    is LazyGridState -> {
                        // Uses state.maxColumns fixed columns and the same offset for row and
                        // column gaps, with the default fling and no scroll bar. For example, with
                        // 3 columns an item spanning 2 leaves one column on its row.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(
                                count = state.maxColumns.value,
                            ),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = (state.getItem() as? AbsoluteLayout)?.padding?.let {
                                ViewLayerComposables.toPaddingValues(it)
                            } ?: PaddingValues(0.dp),
                            state = listState,
                            reverseLayout = false,
                            verticalArrangement = Arrangement.spacedBy(
                                state.offset.value.dp,
                            ),
                            horizontalArrangement = Arrangement.spacedBy(
                                state.offset.value.dp,
                            ),
                            flingBehavior = ScrollableDefaults.flingBehavior(),
                            content = GridBlock(state),
                        )
                    }
                    else -> {}
                }
                // Runs after whichever lazy container was composed, including when neither scroll
                // state type matched.
                state.monitorScroll()
                // Returning keeps the fallback box below from composing the items a second time.
                return
            }
        }

        // Reached when lazy layout is off or the layout is neither vertical nor column.
        if (useLazyLayout) {
            if (replicationLayout == ReplicationLayout.HORIZONTAL
                || replicationLayout == ReplicationLayout.ROW) {
                val listState = state.lazyListState
                // A LazyGridState here composes nothing, yet monitorScroll still runs and the
                // method returns.
                if (listState is LazyListState) {
                    // Horizontal layout
                    LazyRow(
                        modifier = Modifier.fillMaxSize().horizontalScrollBar(
                            listState,
                            ViewLayerComposables.toColor(state.scrollBarColor),
                        ),
                        contentPadding = (state.getItem() as? AbsoluteLayout)?.padding?.let {
                            ViewLayerComposables.toPaddingValues(it)
                        } ?: PaddingValues(0.dp),
                        flingBehavior = ViewLayerComposables.rememberSnapFlingBehavior(
                            state.snap.value,
                            listState,
                        ),
                        state = listState,
                        reverseLayout = false,
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(
                            state.offset.value.dp,
                        ),
                        content = RowBlock(state),
                    )
                }
                state.monitorScroll()
                return
            }
        }

        // Fallback for lazy layout off and for any layout other than the four handled above; the
        // outer box takes scrollingModifier for the state and aligns content to the top start.
        Box(
            scrollingModifier(state),
            Alignment.TopStart, false,
        ) {
            // Items are laid out in an area of state.width by state.height dp, and every item is
            // composed here, not only the visible ones.
            Box(
                modifier = Modifier.size(
                    state.width.value.dp,
                    state.height.value.dp,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Each item must be a Lazy whose value is a BaseViewModel; reading value here
                // forces it.
                for (item in state.items.value) {
                    ViewLayerComposables.renderLayer(
                        (item as Lazy<*>).value as BaseViewModel,
                    )
                }
            }
        }
    }
}
