/*
 * Wraps each given JGOWebLayerViewModel in a new ContentComposeState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOWebLayerViewModel

private object ContentComposeStateFactory : (JGOWebLayerViewModel) -> ContentComposeState {
    override fun invoke(viewModel: JGOWebLayerViewModel) = ContentComposeState(viewModel)
}
