/*
 * Filters incoming text to allowed characters and caps its length. It writes the result to both
 * the compose state and the ContainerBox view model, marking the text edited.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.ui.StatefulLifecycle

internal class TextFilterHandler(
    private val allowedChars: String,
    private val maxLength: Int?,
    private val state: FormTextComposeState,
    private val viewModel: StatefulLifecycle
): (String) -> Unit {
    override fun invoke(s: String) {
        var newTextValue = s
        if (allowedChars.isNotBlank()) {
            newTextValue = newTextValue.filter { allowedChars.contains(it) }
        }
        // Filtering runs before the cap. With allowedChars "0123456789" and maxLength 3, "a12b34"
        // becomes "1234" and then "123". Blank allowedChars or a null maxLength skips that step.
        maxLength?.let { maxLength ->
            if (newTextValue.length > maxLength) {
                newTextValue = newTextValue.substring(0, maxLength)
            }
        }

        state.text.value = newTextValue
        (viewModel as ContainerBox).apply {
            setTextValue(newTextValue)
            textEdited = true
            if (resetOnFocusChange) {
                dispatchTextChange(null)
            }
        }
    }

}
