/*
 * Forwards every invocation to the view model's onDraw callback.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.ui.Selectable

internal class SignatureOnDrawReference(val viewModel: Selectable) : (() -> Unit) {
    override fun invoke() { viewModel.onDraw() }
}
