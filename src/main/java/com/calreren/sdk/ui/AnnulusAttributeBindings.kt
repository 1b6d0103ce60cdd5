/*
 * Registers annulusBinding as the handler for eight node attribute keys: the annulus box's arc,
 * radius, thickness, start angle, both cap roundings, change animation, plus the shared box color.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * Because it is a receiver lambda over AttributeBinder<*, *>, one value applies to a binder of any
 * type arguments.
 */
val AnnulusAttributeBindings: AttributeBinder<*, *>.() -> Unit = {
    bindAttributes(
        arrayOf(
            JGONodeAttributeKey.ANNULUSBOX_ANIMATE_CHANGES,
            JGONodeAttributeKey.ANNULUSBOX_ARC,
            JGONodeAttributeKey.BOX_COLOR,
            JGONodeAttributeKey.ANNULUSBOX_END_CAP_ROUNDING,
            JGONodeAttributeKey.ANNULUSBOX_RADIUS,
            JGONodeAttributeKey.ANNULUSBOX_START_ANGLE,
            JGONodeAttributeKey.ANNULUSBOX_START_CAP_ROUNDING,
            JGONodeAttributeKey.ANNULUSBOX_THICKNESS
        ),
        annulusBinding
    )
}
