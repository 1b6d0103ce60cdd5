package com.calreren.sdk.ui.compose

import app.platform.a_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.n0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calreren.sdk.ui.SceneActionTarget

private class BoxLayerContent(
    private val state: ScrollableViewState,
    private val viewModel: SceneActionTarget
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // The outer box carries the layer modifier for the state.
        Box(layerModifier(state), contentAlignment = a_2.e) {
            // Inner box takes the content dimensions tracked by the state
            Box(
                n0_2.h(Modifier, state.contentWidth.value, state.contentHeight.value),
                contentAlignment = a_2.e
            ) {
                // The cast throws unless the view model is a Box. Children render in list order,
                // so later ones draw on top.
                for (child in (viewModel as com.calreren.sdk.box.Box).children()) {
                    renderLayer(child)
                }
            }
        }
    }
}
