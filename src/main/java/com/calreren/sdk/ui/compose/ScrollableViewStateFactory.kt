/*
 * Wraps each given JGOLayoutBoxViewModel in a new ScrollableViewState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOLayoutBoxViewModel

private object ScrollableViewStateFactory : (JGOLayoutBoxViewModel) -> ScrollableViewState {
    override fun invoke(viewModel: JGOLayoutBoxViewModel) = ScrollableViewState(viewModel)
}
