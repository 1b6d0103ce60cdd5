/*
 * Forwards each reported width and height to the receiver's onNaturalSizeDetermined.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.ui.ViewTarget

private class ImageLayerViewModelBinding(
    private val receiver: ViewTarget,
) : Function2<Int, Int, Unit> {
    override fun invoke(width: Int, height: Int) {
        this.receiver.onNaturalSizeDetermined(width, height)
    }
}
