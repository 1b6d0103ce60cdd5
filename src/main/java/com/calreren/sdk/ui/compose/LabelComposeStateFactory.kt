/*
 * Wraps each given JGOAnnulusLayerViewModel in a new LabelComposeState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOAnnulusLayerViewModel

private object LabelComposeStateFactory : (JGOAnnulusLayerViewModel) -> LabelComposeState {
    override fun invoke(viewModel: JGOAnnulusLayerViewModel) = LabelComposeState(viewModel)
}
