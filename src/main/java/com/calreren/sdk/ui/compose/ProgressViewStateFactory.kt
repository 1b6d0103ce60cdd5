/*
 * Wraps each given JGOSliderViewModel in a new ProgressViewState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOSliderViewModel

private object ProgressViewStateFactory : (JGOSliderViewModel) -> ProgressViewState {
    override fun invoke(viewModel: JGOSliderViewModel) = ProgressViewState(viewModel)
}
