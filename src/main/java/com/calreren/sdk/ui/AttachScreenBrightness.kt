/*
 * Sets the host activity's window brightness: true forces full brightness, while false hands
 * control back to the system setting.
 */
package com.calreren.sdk.ui

import android.view.WindowManager
import com.calreren.sdk.android.ui.compose.ComposeAppViewState

public class AttachScreenBrightness(private val view: ViewHost) : suspend (Boolean) -> Unit by {
    val activity = (view as ComposeAppViewState).viewModel.activity
    activity.window.let { window ->
        window.attributes = window.attributes.apply {
            screenBrightness = if (it) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
    }
}
