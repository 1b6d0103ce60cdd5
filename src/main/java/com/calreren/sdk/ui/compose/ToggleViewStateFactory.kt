/*
 * Wraps each given JGOPDFViewModel in a new ToggleViewState; one shared stateless instance serves
 * callers.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOPDFViewModel

private object ToggleViewStateFactory : (JGOPDFViewModel) -> ToggleViewState {
    override fun invoke(viewModel: JGOPDFViewModel) = ToggleViewState(viewModel)
}
