package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.calreren.sdk.box.JGOReplicatorBox
import com.calreren.sdk.ui.JGOLayerViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Watches the replicator's list while it is drawn: see [JGOReplicatorViewState.monitorScroll]. */
@Composable
fun JGOReplicatorViewState.monitorScroll() = monitorScroll(currentComposer, 0)

/**
 * Takes the (first shown replica, its scroll offset in px) pairs of a replicator's list to the
 * replicator box, with the offset in dp.
 */
class ReplicatorScrollCollector(private val viewState: JGOReplicatorViewState) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val box = (viewState.viewModel as JGOLayerViewModel).box as JGOReplicatorBox
        box.scrollPosition = value.first to with(viewState.density) { value.second.toDp().value }
    }
}
