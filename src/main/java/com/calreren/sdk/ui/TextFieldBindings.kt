package com.calreren.sdk.ui

import com.calreren.sdk.box.FormField
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.FormTextComposeState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

/**
 * Text field and text area bindings: whether the field takes input, its text color, its text
 * (once evaluated), its keyboard and capitalization, and the action its enter key shows.
 */
internal val textFieldStateBindings = AttributeBinder<FormTextComposeState, FormField> {
    bind(JGONodeAttributeKey.FORMFIELDBOX_ENABLED) { box ->
        enabled2.value = box.isEnabled()
    }
    bind(JGONodeAttributeKey.BOX_FG_COLOR) { box ->
        color.value = HexColor.parse(box.textColor.value) ?: UiDefaults.defaultColor
    }
    bind(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE) { box ->
        if (box.currentValue.isEvaluated) {
            text.value = box.currentValue.value ?: ""
        }
    }
    bind(
        JGONodeAttributeKey.FORMFIELDBOX_TEXT_KEYBOARD,
        JGONodeAttributeKey.FORMFIELDBOX_TEXT_CAPITALIZATION,
        JGONodeAttributeKey.FORMFIELDBOX_TEXT_ISPASSWORD,
    ) { box ->
        val options = box.keyboardOptions.value
        keyboardType.value = options.keyboardType
        capitalization.value = options.capitalization
    }
    bind(JGONodeAttributeKey.FORMFIELDBOX_TEXT_ENTER_KEY_HINT) { box ->
        enterKeyHint.value = box.enterKeyHint.value
    }
    // A field whose definition says nothing of its validity is valid.
    bind(JGONodeAttributeKey.FORMFIELDBOX_VALID) { box -> invalid.value = box.modelAttributes[JGONodeAttributeKey.FORMFIELDBOX_VALID]?.evaluate() == false }
    // Blank placeholder text shows none; a color that does not parse shows it in dark gray.
    bind(JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER, JGONodeAttributeKey.FORMFIELDBOX_TEXT_PLACEHOLDER_COLOR) { box ->
        placeholder.value = box.placeholder.text.value?.takeIf { it.isNotBlank() }
            ?.let { com.calreren.sdk.box.params.PlaceholderStyle(it, HexColor.parse(box.placeholder.color.value) ?: HexColor("#a9a9a9")) }
    }
}
