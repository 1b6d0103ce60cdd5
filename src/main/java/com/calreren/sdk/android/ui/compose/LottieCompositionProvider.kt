/*
 * Returns the current composition from compositionState on each call, so callers always read the
 * latest value rather than a copy.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.State
import com.airbnb.lottie.LottieComposition

private class LottieCompositionProvider(
    private val compositionState: State<LottieComposition?>,
) : Function0<LottieComposition?> {
    override fun invoke(): LottieComposition? = compositionState.value
}
