package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.calreren.sdk.ui.JGOLayerViewModel
import com.calreren.sdk.ui.SceneActionTarget
import com.calreren.sdk.ui.isFlexbox

internal class BoxLayerContent(
    private val state: ScrollableViewState,
    private val viewModel: SceneActionTarget
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The outer box carries the layer modifier for the state.
        // A container with a swipe listener among its children takes horizontal drags as swipes.
        val box = (viewModel as JGOLayerViewModel).box
        val swipe = if (box.swipeBox != null) Modifier.pointerInput(box) { detectSwipeGestures(box) } else Modifier
        // A flex box's column takes at least the layer's own size, also inside a scroll (whose height has no
        // bound), so its grow children share what the layer's height leaves.
        Box(layerModifier(state).then(swipe).then(scrollingModifier(state)), contentAlignment = Alignment.TopStart, propagateMinConstraints = box.isFlexbox()) {
            // Inner box takes the content dimensions tracked by the state
            // (a flex box's children go in a column of that size instead).
            if (box.isFlexbox()) FlexLayerContent(box, Modifier.defaultMinSize(state.contentWidth.value.dp, state.contentHeight.value.dp).fillMaxSize()) else
            Box(
                Modifier.defaultMinSize(state.contentWidth.value.dp, state.contentHeight.value.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The cast throws unless the view model is a layer view model. Children render in list order,
                // so later ones draw on top.
                for (child in (viewModel as JGOLayerViewModel).box.getChildren()) {
                    renderLayer(child)
                }
            }
        }
    }
}
