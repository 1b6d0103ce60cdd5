/*
 * Wraps each given JGOTextViewModel in a new SelectionComposeState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOTextViewModel

private object SelectionComposeStateFactory : (JGOTextViewModel) -> SelectionComposeState {
    override fun invoke(viewModel: JGOTextViewModel) = SelectionComposeState(viewModel)
}
