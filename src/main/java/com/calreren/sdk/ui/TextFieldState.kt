package com.calreren.sdk.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState

/**
 * View of a text field or text area: the state its attribute bindings write to.
 */
interface TextFieldState : UiNode {
    val enabled: MutableState<Boolean>
    var text: String
    var invalid: Boolean
    var keyboardOptions: KeyboardOptions
}
