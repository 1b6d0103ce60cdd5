package com.calreren.sdk.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.calreren.sdk.ui.ContainerOps

/**
 * Effect callback for one container view model, captured once so its cleanup targets that same
 * model.
 */
private class ViewStateDisposer(private val viewModel: ContainerOps) :
    (DisposableEffectScope) -> DisposableEffectResult {
    // The returned result is bound to the view model and runs when the effect leaves composition.
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { viewModel.clearChildren() }
}
