/*
 * Wraps each given JGOSwitchViewModel in a new SwitchViewState; one shared stateless instance
 * serves callers.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOSwitchViewModel

private object SwitchViewStateFactory : (JGOSwitchViewModel) -> SwitchViewState {
    override fun invoke(viewModel: JGOSwitchViewModel) = SwitchViewState(viewModel)
}
