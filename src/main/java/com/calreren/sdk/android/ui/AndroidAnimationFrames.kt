@file:JvmName("AndroidAnimationFrames")

package com.calreren.sdk.android.ui

import android.os.SystemClock
import com.calreren.sdk.box.`JGOAnimator$AnimateEasing`
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** How long one animation frame lasts, in milliseconds. */
private const val FRAME_MS = 16L

/** The frames of animations: the uptime in milliseconds, one a frame, for as long as it is collected. */
fun animationFrames(): Flow<Long> = flow {
    while (true) {
        emit(SystemClock.uptimeMillis())
        delay(FRAME_MS)
    }
}

/**
 * Hands [callback] the value of each frame, from [from] at the start to [to] once [duration] ms
 * have passed (at once when it is 0 or less), as [easing] spreads the change over time.
 */
suspend fun runAnimation(from: Float, to: Float, duration: Long, easing: `JGOAnimator$AnimateEasing`, callback: (Float) -> Unit) {
    val start = SystemClock.uptimeMillis()
    animationFrames().first { now ->
        val fraction = if (duration <= 0) 1f else ((now - start).toFloat() / duration).coerceAtMost(1f)
        val eased = when (easing) {
            `JGOAnimator$AnimateEasing`.LINEAR -> fraction
        }
        callback(from + (to - from) * eased)
        fraction >= 1f
    }
}
