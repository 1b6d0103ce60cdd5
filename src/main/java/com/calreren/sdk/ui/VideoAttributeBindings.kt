/*
 * Feeds a video box's attributes into an ImageComposeState. Autoplay, loop and controls each
 * replace the videoPlayer with new VideoItemParameters built from the box, while volume, gravity
 * and source update their own state values. The source is resolved through the scene's file cache
 * before it is published.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOImageGravity
import com.calreren.sdk.box.JGOVideoBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.network.JGOEagerFileCache
import com.calreren.sdk.ui.compose.ImageComposeState

/**
 * [AttributeBinder] implementation for video attributes
 */
internal val VideoAttributeBindings = AttributeBinder<VideoNode, JGOVideoBox> {
    bind(JGONodeAttributeKey.AUTOPLAY) { linkedBox ->
        val composeNode = this as ImageComposeState
        // Setting autoplay to false clears the player; true builds new parameters with autoplay
        // passed in.
        when (val autoplay = linkedBox.autoplay.evaluate()) {
            false -> composeNode.videoPlayer = null
            true -> {
                val videoParams = VideoItemParameters(linkedBox, autoplay = autoplay)
                composeNode.videoPlayer = videoParams
            }
            else -> Unit
        }
    }
    bind(JGONodeAttributeKey.BOX_LOOP) { linkedBox ->
        val composeNode = this as ImageComposeState
        // Only loop is passed explicitly; these parameters replace whatever player the autoplay or
        // controls handler set.
        val videoParams = VideoItemParameters(linkedBox, loop = linkedBox.loop.evaluate())
        composeNode.videoPlayer = videoParams
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_CONTROLS) { linkedBox ->
        val composeNode = this as ImageComposeState
        val videoParams = VideoItemParameters(linkedBox, controls = linkedBox.controls.evaluate())
        composeNode.videoPlayer = videoParams
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_VOLUME) { linkedBox ->
        val volume = linkedBox.volume.evaluate().toFloat()
        (this as ImageComposeState).volume.value = volume
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_GRAVITY) { linkedBox ->
        val gravityStr = linkedBox.gravity.evaluate()
        var gravity: JGOImageGravity? = null
        for (value in JGOImageGravity.values()) {
            // Case-insensitive comparison against each gravity's jsonValue; a null or unknown
            // string matches nothing and ends as NATURAL.
            if (value.jsonValue.equals(gravityStr, true)) {
                gravity = value
                break
            }
        }
        if (gravity == null) {
            gravity = JGOImageGravity.NATURAL
        }
        (this as ImageComposeState).gravity.value = gravity
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_SOURCE) { linkedBox ->
        var source = linkedBox.source.evaluate()
        var ret: String? = null
        if (source != null) {
            // A blank source is treated like a missing one and ends as an empty string.
            if (source.isBlank()) {
                source = null
            }
            if (source != null) {
                // Lookup order: eager file cache, bundled assets, cached download, then the raw source
                val context = linkedBox.context
                val scope = JGOEagerFileCache.Scope.VIDEO
                // First lookup: an eagerly cached file for this source in the video scope.
                ret = context.scene.context.fileCache.getItem(source, scope)
                if (ret == null) {
                    val scene = context.scene
                    // The app bundles no video assets.
                    ret = null
                    if (ret == null) {
                        // Otherwise a previously downloaded copy, and failing that the source
                        // string itself, so ret is non-null on this path.
                        ret = scene.context.fileCache.getCachedItem(source, scope) ?: source
                    }
                }
            }
        }
        // Null or blank sources publish an empty string rather than null.
        val videoSource = ret ?: ""
        (this as ImageComposeState)._videoSource.value = videoSource
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_CURRENT_TIME) { linkedBox ->
        // The value is read but not applied to the node
        val currentTime: Int = linkedBox.currentTime.evaluate()
    }
    bind(JGONodeAttributeKey.VIDEOBOX_VIDEO_PLAYING) { linkedBox ->
        // The value is read but not applied to the node
        val playing: Boolean = linkedBox.playing.evaluate()
    }
}
