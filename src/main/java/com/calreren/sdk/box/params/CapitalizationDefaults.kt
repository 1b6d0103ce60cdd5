package com.calreren.sdk.box.params

import androidx.compose.ui.text.input.KeyboardCapitalization

/** The capitalization a text field starts with before its attribute is applied. */
public object CapitalizationDefaults {
    @JvmField
    public val DEFAULT_CAPITALIZATION: Any = KeyboardCapitalization.None
}
