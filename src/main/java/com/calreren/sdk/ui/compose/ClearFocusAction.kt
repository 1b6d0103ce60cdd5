/*
 * Keyboard action that only clears focus from the focused element and touches no view model state.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(
    private val focusManager: FocusManager
): (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
