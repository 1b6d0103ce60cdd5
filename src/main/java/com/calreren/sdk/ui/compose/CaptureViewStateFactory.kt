/*
 * Builds a new CaptureViewState from each Selectable, passing along the capture and clear
 * functions fixed when this factory was created.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.Selectable

private class CaptureViewStateFactory(private val capture: Function2<*, *, *>, private val clear: () -> Unit) :
    (Selectable) -> CaptureViewState {
    override fun invoke(viewModel: Selectable) = CaptureViewState(viewModel, capture, clear)
}
