/*
 * Returns the list state's progress clamped to the range 0 to 1, so 1.4 becomes 1.0.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.ui.compose.ListViewState

private class LottieProgressProvider(
    private val state: ListViewState,
) : Function0<Float> {
    override fun invoke(): Float = state.progress.value.coerceIn(0f, 1f)
}
