/*
 * Wraps each given JGOLottieViewModel in a new ListViewState; one shared stateless instance serves
 * callers.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOLottieViewModel

private object ListViewStateFactory : (JGOLottieViewModel) -> ListViewState {
    override fun invoke(viewModel: JGOLottieViewModel) = ListViewState(viewModel)
}
