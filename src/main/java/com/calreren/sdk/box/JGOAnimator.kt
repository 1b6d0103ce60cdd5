package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * Moves box attributes to new values. Values are applied right away; the view draws the change.
 */
public open class JGOAnimator {
    /** Sets [key] of [box] to [value] and tells its observers. */
    public open fun animate(box: Box, key: JGONodeAttributeKey, value: Double) {
        box.findAttribute(key)?.setValueAndNotify(value)
    }

    /** How an animation's progress follows time. */
    public enum class AnimateEasing {
        LINEAR,
    }
}
