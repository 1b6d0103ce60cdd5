package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * Moves box attributes to new values. Values are applied right away; the view draws the change.
 * Timed moves run frame by frame through [executor] (at once without one).
 */
public open class JGOAnimator(private val executor: AnimationExecutor? = null) {
    /** Sets [key] of [box] to [value] and tells its observers. */
    public open fun animate(box: Box, key: JGONodeAttributeKey, value: Double) {
        box.findAttribute(key)?.setValueAndNotify(value)
    }

    /**
     * Moves [key] of [box] from [from] to [to] over [duration] ms, a value each frame, and ends at
     * [to]; a box disposed on the way is left as it is.
     */
    public suspend fun animate(box: Box, key: JGONodeAttributeKey, from: Double, to: Double, duration: Long) {
        executor?.animate(from.toFloat(), to.toFloat(), duration, `JGOAnimator$AnimateEasing`.LINEAR) { value ->
            if (!box.isDisposed) box.setAttribute(key, value.toDouble())
        }
        if (!box.isDisposed) box.setAttribute(key, to)
    }
}
