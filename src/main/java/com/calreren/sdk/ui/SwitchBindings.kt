/*
 * Binds a switch box's attributes to its compose state: each block reads the box and writes one
 * field of the state, either the style, the checked flag or the enabled flag.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.SwitchBox
import com.calreren.sdk.box.SwitchStyle
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.SwitchViewState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

/**
 * Switch bindings: the four colors make the style (an unparseable color is the default color),
 * the current value "true" checks the switch.
 */
internal val switchStateBindings = AttributeBinder<SwitchViewState, SwitchBox> {
    // One block serves all four color keys, and it reads every color afresh, so the style is
    // always built whole.
    bind(
        JGONodeAttributeKey.SWITCHBOX_ON_THUMB_COLOR,
        JGONodeAttributeKey.SWITCHBOX_ON_TRACK_COLOR,
        JGONodeAttributeKey.SWITCHBOX_OFF_THUMB_COLOR,
        JGONodeAttributeKey.SWITCHBOX_OFF_TRACK_COLOR,
    ) { box ->
        fun color(attribute: com.calreren.sdk.box.params.NodeAttribute) =
            HexColor.parse(attribute.evaluate() as String?) ?: UiDefaults.defaultColor
        value.value = SwitchStyle(color(box.onThumbColor), color(box.onTrackColor), color(box.offThumbColor), color(box.offTrackColor))
    }
    // Only the exact text "true" checks the switch, so "TRUE", "1" or a null value leave it
    // unchecked.
    bind(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE) { box ->
        checked.value = box.getTextValue() == "true"
    }
    bind(JGONodeAttributeKey.FORMFIELDBOX_ENABLED) { box ->
        enabled.value = box.isEnabled()
    }
}
