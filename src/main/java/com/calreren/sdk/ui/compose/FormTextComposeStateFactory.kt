/*
 * Wraps each given JGOTextFieldViewModel in a new FormTextComposeState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOTextFieldViewModel

private object FormTextComposeStateFactory : (JGOTextFieldViewModel) -> FormTextComposeState {
    override fun invoke(viewModel: JGOTextFieldViewModel) = FormTextComposeState(viewModel)
}
