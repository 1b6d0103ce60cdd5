/*
 * Reacts to focus changes on a text field. On gaining focus, it launches a coroutine that scrolls
 * the field into view after a short delay. For editable fields, it records the new focus state.
 * When focus is lost after an edit, it dispatches the text change. The view model must be a
 * ContainerBox, or the cast throws.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.ui.StatefulLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class FocusChangeHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: StatefulLifecycle,
    private val bringIntoViewRequester: BringIntoViewRequester
): (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            coroutineScope.launch {
                bringIntoViewAfterFocus(bringIntoViewRequester)
            }
        }

        (viewModel as ContainerBox).apply {
            if (!readOnly) {
                val focused = state.isFocused
                focusState.update(focused)
                // Dispatching only on blur with pending edits means leaving focus without typing
                // sends nothing.
                if (!focused && textEdited) {
                    dispatchTextChange(null)
                }
            }
        }
    }
}
