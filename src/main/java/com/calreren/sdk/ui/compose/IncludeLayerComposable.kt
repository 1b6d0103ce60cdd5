/*
 * Renders the included scene's root box, or nothing when the view model is null.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import com.calreren.sdk.ui.IncludeSceneViewModel

@Composable
internal fun IncludeLayerComposable(
    vm: IncludeSceneViewModel?
) {
    vm?.let {
        renderLayer(it.rootBox)
    }
}
