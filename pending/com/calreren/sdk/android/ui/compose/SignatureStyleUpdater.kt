/*
 * On each call, reads the capture state's current values and pushes the two stroke widths and the
 * pen color, converted to an int, onto the view.
 */
package com.calreren.sdk.android.ui.compose

import color.toColorInt
import com.calreren.sdk.ui.compose.CaptureViewState

internal class SignatureStyleUpdater(val state: CaptureViewState) : (TapDetectView) -> Unit {
    override fun invoke(view: TapDetectView) {
        view.setMinWidth(state.alpha.value)
        view.setMaxWidth(state.strokeWidth.value)
        view.setPenColor((state.color.value).toColorInt())
    }
}
