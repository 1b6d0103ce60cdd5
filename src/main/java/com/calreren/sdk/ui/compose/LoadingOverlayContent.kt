package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.OverlayState

// Restarts the loading overlay when its recompose scope is invalidated.
private class LoadingOverlayContent(private val loadingIndicator: OverlayState, private val changed: Int) :
    (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // Calls CalrerenLoadingOverlay again with the same overlay state and captured flags, lowest
        // bit set.
        CalrerenLoadingOverlay(loadingIndicator, p1, @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
