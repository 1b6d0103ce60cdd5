package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import com.calreren.sdk.ui.IncludeSceneViewModel
import com.calreren.sdk.ui.compose.ViewLayerComposables.renderLayer

@Composable
internal fun IncludeLayerComposable(
    vm: IncludeSceneViewModel?
) {
    // A null view model renders nothing.
    vm?.let {
        renderLayer(it.rootBox)
    }
}
