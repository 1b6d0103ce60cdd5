/*
 * Wraps each given JGOBarcodeViewModel in a new BarcodeComposeState; one shared stateless instance
 * serves every caller.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.ui.JGOBarcodeViewModel

private object BarcodeComposeStateFactory : (JGOBarcodeViewModel) -> BarcodeComposeState {
    override fun invoke(viewModel: JGOBarcodeViewModel) = BarcodeComposeState(viewModel)
}
