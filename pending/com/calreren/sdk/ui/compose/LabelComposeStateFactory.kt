package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOAnnulusViewModel

/**
 * Stateless singleton; every call wraps the annulus view model in fresh state.
 */
private object LabelComposeStateFactory : (JGOAnnulusViewModel) -> LabelComposeState {
    override fun invoke(viewModel: JGOAnnulusViewModel) = LabelComposeState(viewModel)
}
