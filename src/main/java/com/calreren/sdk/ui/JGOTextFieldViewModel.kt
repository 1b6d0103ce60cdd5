package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGOBoxType

/** The view model of a text field or text area; a text area is the active (multi-line) kind. */
class JGOTextFieldViewModel(box: Box) : JGOLayerViewModel(box), StatefulLifecycle {
    override fun isActive(): Boolean = box.type == JGOBoxType.TEXTAREA
}
