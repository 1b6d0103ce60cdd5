/*
 * Renders the root box of the given root scene view model.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import com.calreren.sdk.ui.RootSceneViewModel

@Composable
internal fun RootTransitionComposable(it: RootSceneViewModel) {
    renderLayer(it.rootBox)
}
