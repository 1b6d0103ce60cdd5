/*
 * Wraps each given JGOGradientViewModel in a new OverlayViewState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOGradientViewModel

private object OverlayViewStateFactory : (JGOGradientViewModel) -> OverlayViewState {
    override fun invoke(viewModel: JGOGradientViewModel) = OverlayViewState(viewModel)
}
