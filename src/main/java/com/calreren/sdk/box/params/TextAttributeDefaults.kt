package com.calreren.sdk.box.params

import androidx.compose.ui.text.input.KeyboardType

/** The keyboard a text field starts with before its attribute is applied. */
public object TextAttributeDefaults {
    @JvmField
    public val DEFAULT_KEYBOARD_TYPE: Any = KeyboardType.Text
}
