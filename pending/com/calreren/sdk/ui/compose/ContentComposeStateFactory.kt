package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOWebViewModel

/**
 * Stateless singleton; every call wraps the web view model in fresh state.
 */
private object ContentComposeStateFactory : (JGOWebViewModel) -> ContentComposeState {
    override fun invoke(viewModel: JGOWebViewModel) = ContentComposeState(viewModel)
}
