package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.viewinterop.AndroidView
import com.calreren.sdk.ui.JGOVideoViewModel

/**
 * Draws a video box at its bounds: a video view playing the bound source with the bound autoplay,
 * loop, controls, volume and gravity; a box that is not visible draws nothing.
 */
@Composable
@JvmName("VideoLayer")
fun JGOVideoLayer(viewModel: JGOVideoViewModel) {
    val state = rememberLayerState(viewModel) { ImageComposeState(it) }
    if (state.getEnabled()) {
        AndroidView(factory = VideoViewFactory, modifier = layerModifier(state), update = VideoViewUpdate(state))
    }
}

/** [JGOVideoLayer] for callers that hold the composer. */
@Suppress("UNCHECKED_CAST")
fun JGOVideoLayer(viewModel: JGOVideoViewModel, composer: Composer?, changed: Int) =
    (@Composable { JGOVideoLayer(viewModel) } as Function2<Composer?, Int, Unit>)(composer, changed)
