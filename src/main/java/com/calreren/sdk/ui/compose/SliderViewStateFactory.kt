/*
 * Wraps each given JGOIncludeBoxViewModel in a new SliderViewState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOIncludeBoxViewModel

private object SliderViewStateFactory : (JGOIncludeBoxViewModel) -> SliderViewState {
    override fun invoke(viewModel: JGOIncludeBoxViewModel) = SliderViewState(viewModel)
}
