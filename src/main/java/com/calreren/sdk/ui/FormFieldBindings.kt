/*
 * Registers the form field box's attribute bindings on a text field state. Each block runs when
 * one of its listed keys changes and copies the box's current value into the state. Some blocks
 * write straight to TextFieldState and others first cast it to FormTextComposeState, so those
 * blocks need the target to be that type.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.FormField as FormFieldBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.PlaceholderStyle
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.FormTextComposeState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

internal object FormFieldBindings : (AttributeBinder<TextFieldState, FormFieldBox>) -> Unit {
    override fun invoke(b: AttributeBinder<TextFieldState, FormFieldBox>) {
        b.bind(JGONodeAttributeKey.FORMFIELDBOX_ENABLED) { linkedBox ->
            enabled.value = linkedBox.isEnabled.value
        }

        b.bind(JGONodeAttributeKey.BOX_FG_COLOR) { linkedBox ->
            (this as FormTextComposeState).textColor.value =
                HexColor.parse(linkedBox.textColor.value) ?: UiDefaults.defaultColor
        }

        // Text is overwritten only once the current value is evaluated, so an unevaluated value
        // leaves the existing text alone. An evaluated null clears the text to empty.
        b.bind(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE) { linkedBox ->
            if (linkedBox.currentValue.isEvaluated) {
                text = linkedBox.currentValue.value ?: ""
            }
        }

        b.bind(JGONodeAttributeKey.FORMFIELDBOX_VALID) { linkedBox ->
            invalid = !linkedBox.valid.value
        }

        // All six keys feed the one keyboardOptions value. A change to any of them, max length for
        // example, reassigns the whole options object.
        b.bind(
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_KEYBOARD,
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_CAPITALIZATION,
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_CONTENT_TYPE,
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_ISPASSWORD,
            JGONodeAttributeKey.FORMFIELDBOX_ALLOWEDCHARS,
            JGONodeAttributeKey.BOX_MAXLENGTH
        ) { linkedBox ->
            keyboardOptions = linkedBox.keyboardOptions.value
        }

        b.bind(
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER,
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER_COLOR
        ) { linkedBox ->
            val text = linkedBox.placeholder.text.value.let { if (it.isNullOrBlank()) null else it }
            // A null, empty or whitespace-only placeholder text sets the placeholder to null,
            // whatever its color.
            if (text != null) {
                val color = linkedBox.placeholder.color.value
                // A color that fails to parse falls back to #a9a9a9.
                val parsedColor = HexColor.parse(color) ?: HexColor("#a9a9a9")
                (this as FormTextComposeState).placeholder.value = PlaceholderStyle(text = text, color = parsedColor)
            } else {
                (this as FormTextComposeState).placeholder.value = null
            }
        }

        b.bind(
            JGONodeAttributeKey.FONT_FAMILY,
            JGONodeAttributeKey.FONT_SIZE,
            JGONodeAttributeKey.FONT_STYLE,
            JGONodeAttributeKey.FONT_WEIGHT
        ) { linkedBox ->
            (this as FormTextComposeState).keyboardType.value = linkedBox.fontAttributes.resolve(ParseContext.DEFAULT)
        }

        b.bind(
            JGONodeAttributeKey.FORMFIELDBOX_TEXT_ENTER_KEY_HINT
        ) { linkedBox ->
            (this as FormTextComposeState).enterKeyHint.value = linkedBox.enterKeyHint.value
        }
    }
}
