/*
 * Wraps an ExoPlayer in a frame holding a texture surface and a platform MediaController. Setting
 * source loads and prepares the media, and autoplay reads and writes the player's playWhenReady.
 * The player's listener turns video size changes into a relayout, where onLayout sizes the surface
 * by gravity, and it hands playing state and errors to the callbacks. Taps toggle the controller
 * only when useController is set. Detaching from the window releases the player.
 */
package com.calreren.sdk.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.MediaController
import com.calreren.sdk.box.JGOImageGravity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Plays the video at [source] with its own [player], placed in the view by [gravity]; with
 * [useController] a tap shows the platform's playback controls.
 */
class JGOVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The video is drawn into this child, which onLayout sizes and places instead of the frame's
     * usual layout.
     */
    private val surface = TextureView(context)
    private val controller = MediaController(context)

    /**
     * Built with the view and released in onDetachedFromWindow, so its lifetime ends when the view
     * leaves the window.
     */
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var gravity: JGOImageGravity = JGOImageGravity.CONTAIN
        set(value) {
            field = value
            // Gravity only moves the surface within the view, so a relayout is enough.
            requestLayout()
        }

    /** Whether playback starts as soon as the video is ready. */
    var autoplay: Boolean
        get() = player.playWhenReady
        set(value) {
            player.playWhenReady = value
        }

    var useController: Boolean = false

    /** Called with true when playback starts and false when it stops. */
    var onIsPlayingChanged: ((Boolean) -> Unit)? = null

    /** Called when the video can't be played. */
    var onError: ((Exception) -> Unit)? = null

    /** The video's address; setting a new one starts loading it, the same one changes nothing. */
    var source: String? = null
        set(value) {
            // An equal address returns early, so binding the same source again does not restart
            // the video.
            if (value == field) return
            field = value
            if (value == null) {
                player.clearMediaItems()
            } else {
                player.setMediaItem(MediaItem.fromUri(value))
                // prepare starts loading, and playback begins once the video is ready only if
                // autoplay is set.
                player.prepare()
            }
        }

    init {
        addView(surface)
        player.setVideoTextureView(surface)
        controller.setAnchorView(this)
        // The controller drives the player through PlayerControl.
        controller.setMediaPlayer(PlayerControl())
        player.addListener(object : Player.Listener {
            // A known video size changes the surface's bounds, so the layout is redone.
            override fun onVideoSizeChanged(videoSize: VideoSize) = requestLayout()

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onIsPlayingChanged?.invoke(isPlaying)
            }

            override fun onPlayerError(error: PlaybackException) {
                onError?.invoke(error)
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without the controller, touches get the frame's default handling.
        if (!useController) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            if (controller.isShowing) controller.hide() else controller.show()
        }
        // Every event is consumed, including the down, so the up that follows reaches this view.
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val size = player.videoSize
        // The pixel aspect ratio scales the width, so 720 by 480 at a ratio of 1.5 lays out as
        // 1080 by 480.
        val videoWidth = size.width * size.pixelWidthHeightRatio
        val videoHeight = size.height.toFloat()
        // Before the size is known it is zero, so the surface fills the view.
        if (gravity == JGOImageGravity.STRETCH || videoWidth <= 0f || videoHeight <= 0f) {
            surface.layout(0, 0, width, height)
            return
        }
        // In a 1000 by 500 view, a 1080 by 480 video takes 0.926 under CONTAIN and draws as 1000
        // by 444 at y 28, or 1.042 under COVER and draws as 1125 by 500 at x -62; other gravities
        // keep scale 1.
        val scale = when (gravity) {
            JGOImageGravity.COVER -> max(width / videoWidth, height / videoHeight)
            JGOImageGravity.CONTAIN -> min(width / videoWidth, height / videoHeight)
            else -> 1f
        }
        // The video is centered; with COVER the overflow is clipped by this view.
        val w = (videoWidth * scale).roundToInt()
        val h = (videoHeight * scale).roundToInt()
        val x = (width - w) / 2
        val y = (height - h) / 2
        surface.layout(x, y, x + w, y + h)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The controller is hidden first because its PlayerControl reads the player that is
        // released next.
        controller.hide()
        player.release()
    }

    /** Lets the platform controls drive [player]. */
    private inner class PlayerControl : MediaController.MediaPlayerControl {
        override fun start() = player.play()

        override fun pause() = player.pause()

        /**
         * An unknown duration is negative, so it is reported as 0.
         */
        override fun getDuration(): Int = player.duration.coerceAtLeast(0).toInt()

        /**
         * Milliseconds are narrowed to Int, which wraps past about 24.8 days.
         */
        override fun getCurrentPosition(): Int = player.currentPosition.toInt()

        override fun seekTo(pos: Int) = player.seekTo(pos.toLong())

        override fun isPlaying(): Boolean = player.isPlaying

        override fun getBufferPercentage(): Int = player.bufferedPercentage

        /**
         * The controller offers pause and both seek directions for every source.
         */
        override fun canPause(): Boolean = true

        override fun canSeekBackward(): Boolean = true

        override fun canSeekForward(): Boolean = true

        override fun getAudioSessionId(): Int = player.audioSessionId
    }
}
