/*
 * Reports each Lottie composition change, along with the screen density, to the view model.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import com.airbnb.lottie.LottieComposition
import com.calreren.sdk.ui.LifecycleStatefulThird

private suspend fun collectComposition(
    density: Density,
    compositionState: State<LottieComposition?>,
    viewModel: LifecycleStatefulThird
) {
    // Density is read once, so a later density change is not seen while this collection runs.
    val densityValue = density.density
    // snapshotFlow emits the current value first and then each distinct new value, including null.
    // collect suspends until its coroutine is cancelled.
    snapshotFlow({ compositionState.value })
        .collect { viewModel.onImageRegistryUpdated(it, densityValue) }
}
