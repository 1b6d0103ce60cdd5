package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.JGOVideoViewModel

// Restarts the video layer when its recompose scope is invalidated.
private class VideoLayerContent(private val viewModel: JGOVideoViewModel, private val changed: Int) :
    (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // Calls JGOVideoLayer again with the captured flags, their lowest bit always set.
        JGOVideoLayer(viewModel, p1, @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") androidx.compose.runtime.updateChangedFlags(changed or 1))
    }
}
