/*
 * Copies the current values of one ImageComposeState onto a JGOVideoView each time it runs; fields
 * map by role rather than name, so visible sets autoplay, animated sets the controller and alpha
 * sets the volume.
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.android.ui.view.JGOVideoView
import com.calreren.sdk.box.JGOImageGravity

internal class VideoViewUpdate(private val state: ImageComposeState) : (JGOVideoView) -> Unit {
    override fun invoke(view: JGOVideoView) {
        view.autoplay = state.visible.value
        view.gravity = state.gravity.value
        view.source = state.source.value
        view.useController = state.animated.value
        view.player.volume = state.alpha.value.toFloat()
        // 2 repeats all items, 0 turns repeating off
        view.player.repeatMode = if (state.loop.value) {
            2
        } else {
            0
        }
    }
}
