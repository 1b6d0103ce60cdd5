package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.calreren.sdk.ui.SceneActionTarget

/** The content width the size bindings keep in a scrolling state's first metric. */
internal val ScrollMetricsViewState.contentWidth: MutableState<Float> get() = scrollOffset

/** The content height the size bindings keep in a scrolling state's second metric. */
internal val ScrollMetricsViewState.contentHeight: MutableState<Float> get() = scrollExtent

/**
 * Draws a plain or flex box: its layer at the box's bounds, with the children drawn inside in
 * list order; a box that is not visible draws nothing.
 */
@Composable
@JvmName("JGOBoxLayerContent")
fun JGOBoxLayer(viewModel: SceneActionTarget) {
    val state = rememberLayerState(viewModel) { ScrollableViewState(it) }
    if (state.getEnabled()) {
        BoxLayerContent(state, viewModel)()
    }
}

/** [JGOBoxLayer] for callers that hold the composer. */
@Suppress("UNCHECKED_CAST")
fun JGOBoxLayer(viewModel: SceneActionTarget, composer: Composer?, changed: Int) {
    val content: @Composable () -> Unit = { JGOBoxLayer(viewModel) }
    (content as Function2<Composer?, Int, Unit>)(composer, changed)
}
