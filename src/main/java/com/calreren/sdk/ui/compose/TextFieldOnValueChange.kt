/*
 * Stores each new text value on the ContainerBox view model and marks it edited. It dispatches the
 * change at once when resetOnFocusChange is set.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.ui.StatefulLifecycle

internal class TextFieldOnValueChange(
    private val viewModel: StatefulLifecycle
): (String) -> Unit {
    override fun invoke(it: String) {
        (viewModel as ContainerBox).apply {
            setTextValue(it)
            textEdited = true
            if (resetOnFocusChange) {
                dispatchTextChange(null)
            }
        }
    }
}
