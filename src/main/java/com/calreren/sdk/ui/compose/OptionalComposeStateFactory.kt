/*
 * Wraps each given JGOZoomableImageViewModel in a new OptionalComposeState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOZoomableImageViewModel

private object OptionalComposeStateFactory : (JGOZoomableImageViewModel) -> OptionalComposeState {
    override fun invoke(viewModel: JGOZoomableImageViewModel) = OptionalComposeState(viewModel)
}
