/*
 * Shows content for a state value and animates each change with the fade, slide or 3D flip named
 * by a JGOTransition. AnimatedContent picks the enter/exit pair for the transition kind. Inside
 * each content slot, a rotation driven by that slot's enter/exit state is applied through
 * graphicsLayer, but only for flip kinds. flipEnter and flipExit split a 400 ms flip: the old
 * content turns away during the first 200 ms and the new content turns in during the last 200 ms.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import com.calreren.sdk.box.params.JGOTransition

@Composable
fun <T> CalrerenTransitionContainer(
    targetState: T,
    transition: JGOTransition?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(T) -> Unit,
) {
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = remember<AnimatedContentTransitionScope<T>.() -> ContentTransform>(transition) {
            {
                when (transition) {
                    JGOTransition.FADE -> {
                        fadeIn(tween(160)) togetherWith
                                // snap with a 160 ms delay keeps the old content fully opaque
                                // until the new content has finished fading in, then drops it at
                                // once.
                                fadeOut(animationSpec = snap(160))
                    }
                    JGOTransition.SLIDE_RIGHT -> {
                        // The new content starts one full width to the left (for example x = -1080
                        // on a 1080 px wide box) while the old content leaves to the right, so
                        // everything moves rightward.
                        slideInHorizontally(tween(250)) { -it } togetherWith
                                slideOutHorizontally(tween(250)) { it }
                    }
                    JGOTransition.SLIDE_LEFT -> {
                        slideInHorizontally(tween(250)) { it } togetherWith
                                slideOutHorizontally(tween(250)) { -it }
                    }
                    JGOTransition.SLIDE_UP -> {
                        // The new content enters from one height below while the old content exits
                        // upward.
                        slideInVertically(tween(250)) { it } togetherWith
                                slideOutVertically(tween(250)) { -it }
                    }
                    JGOTransition.SLIDE_DOWN -> {
                        slideInVertically(tween(250)) { -it } togetherWith
                                slideOutVertically(tween(250)) { it }
                    }
                    JGOTransition.FLIP_LEFT, JGOTransition.FLIP_RIGHT, JGOTransition.FLIP_UP, JGOTransition.FLIP_DOWN -> {
                        // Alpha stays at 1; the fades only keep both screens composed while the flip rotation runs
                        (fadeIn(animationSpec = flipEnter(), initialAlpha = 1f) togetherWith
                                fadeOut(animationSpec = flipExit(), targetAlpha = 1f)) using SizeTransform(clip = false)
                    }
                    else -> {
                        // A null transition or any unlisted kind gives a near-instant 32 ms swap.
                        fadeIn(tween(32)) togetherWith
                                fadeOut(animationSpec = snap(32))
                    }
                }
            }
        }
    ) { state ->
        val rotation by this.transition.animateFloat(
            transitionSpec = {
                when {
                    // Entering and exiting slots use the matching keyframes so the two halves of a
                    // flip stay in step; other state changes jump with no animation.
                    EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible -> flipEnter()
                    EnterExitState.Visible isTransitioningTo EnterExitState.PostExit -> flipExit()
                    else -> snap(0)
                }
            },
            label = "rotation"
        ) { enterExitState ->
            when (enterExitState) {
                // The incoming slot animates from -90 to 0 and the outgoing slot from 0 to 90, so
                // each slot covers one quarter turn.
                EnterExitState.PreEnter -> -90f
                EnterExitState.Visible -> 0f
                EnterExitState.PostExit -> 90f
            }
        }

        val density = LocalDensity.current.density
        Box(
            modifier = Modifier.fillMaxSize().graphicsLayer {
                rotationY = when (transition) {
                    // Negating the angle reverses the turn direction, so FLIP_LEFT and FLIP_RIGHT
                    // mirror each other.
                    JGOTransition.FLIP_LEFT -> -rotation
                    JGOTransition.FLIP_RIGHT -> rotation
                    else -> 0f
                }
                rotationX = when (transition) {
                    JGOTransition.FLIP_UP -> rotation
                    JGOTransition.FLIP_DOWN -> -rotation
                    else -> 0f
                }
                // Hide the content once it has turned edge-on
                alpha = when (transition) {
                    // The outgoing slot reaches 90 at 200 ms and vanishes. The incoming slot sits
                    // at -90 until then, which is edge-on and so not seen.
                    JGOTransition.FLIP_LEFT, JGOTransition.FLIP_RIGHT, JGOTransition.FLIP_UP, JGOTransition.FLIP_DOWN ->
                        if (rotation >= 90f) 0f else 1f
                    else -> 1f
                }
                // Scales with screen density, for example 48 at density 3.
                cameraDistance = 16 * density
            }
        ) {
            // Each slot receives the state it was created for, so the outgoing content keeps
            // drawing its old value during the animation.
            content(state)
        }
    }
}

/**
 * Holds at -90 for the first 200 ms, while the old content turns away, then rotates to 0 by 400
 * ms.
 */
private fun flipEnter(): KeyframesSpec<Float> = keyframes {
    durationMillis = 400
    -90f at 0
    -90f at 200
    0f at 400
}

/**
 * Rotates to 90 within the first 200 ms, then holds edge-on until the 400 ms end.
 */
private fun flipExit(): KeyframesSpec<Float> = keyframes {
    durationMillis = 400
    0f at 0
    90f at 200
    90f at 400
}
