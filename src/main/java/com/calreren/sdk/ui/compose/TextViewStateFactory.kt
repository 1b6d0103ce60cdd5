/*
 * Wraps each given JGORadialGradientViewModel in a new TextViewState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGORadialGradientViewModel

private object TextViewStateFactory : (JGORadialGradientViewModel) -> TextViewState {
    override fun invoke(viewModel: JGORadialGradientViewModel) = TextViewState(viewModel)
}
