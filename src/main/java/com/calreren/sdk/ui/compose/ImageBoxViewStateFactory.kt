/*
 * Wraps each given JGOImageViewModel in a new ImageBoxViewState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOImageViewModel

private object ImageBoxViewStateFactory : (JGOImageViewModel) -> ImageBoxViewState {
    override fun invoke(viewModel: JGOImageViewModel) = ImageBoxViewState(viewModel)
}
