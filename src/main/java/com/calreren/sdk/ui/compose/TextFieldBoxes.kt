package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.FieldFocus
import com.calreren.sdk.box.FormField

// The text input of a field box, as the text field handlers reach it through the box.

internal fun ContainerBox.setTextValue(text: String) = (this as FormField).setTextValue(text)

internal var ContainerBox.textEdited: Boolean
    get() = (this as FormField).textEdited
    set(value) {
        (this as FormField).textEdited = value
    }

internal val ContainerBox.resetOnFocusChange: Boolean get() = (this as FormField).resetOnFocusChange

internal val ContainerBox.readOnly: Boolean get() = (this as FormField).readOnly

internal val ContainerBox.focusState: FieldFocus get() = (this as FormField).focusState

internal fun ContainerBox.dispatchTextChange(cause: Any?) = (this as FormField).dispatchTextChange(cause)

internal fun ContainerBox.onImeAction() = (this as FormField).onImeAction()

/** Whether the field is a text area (several lines, content from the top). */
internal val com.calreren.sdk.ui.StatefulLifecycle.active: Boolean get() = isActive()
