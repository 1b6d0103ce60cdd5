/*
 * Keyboard action that clears focus before calling onImeAction on the view model, which has to be
 * a ContainerBox or the cast fails.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.ui.StatefulLifecycle

internal class KeyboardActionOnNext(
    private val focusManager: FocusManager,
    private val viewModel: StatefulLifecycle
): (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus()
        (viewModel as ContainerBox).onImeAction()
    }
}
