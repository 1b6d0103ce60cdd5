/*
 * Wraps each given JGOLoadingViewModel in a new ColorPickerViewState; one shared stateless
 * instance serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOLoadingViewModel

private object ColorPickerViewStateFactory : (JGOLoadingViewModel) -> ColorPickerViewState {
    override fun invoke(viewModel: JGOLoadingViewModel) = ColorPickerViewState(viewModel)
}
