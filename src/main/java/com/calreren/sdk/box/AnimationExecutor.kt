package com.calreren.sdk.box

/** Runs a value from one number to another over time, frame by frame. */
public interface AnimationExecutor {
    /** Hands [callback] the value of each frame from [from] to [to] over [duration] ms; the last frame gives [to]. */
    public suspend fun animate(from: Float, to: Float, duration: Long, easing: `JGOAnimator$AnimateEasing`, callback: (Float) -> Unit)
}
