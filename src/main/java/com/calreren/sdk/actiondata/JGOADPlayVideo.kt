package com.calreren.sdk.actiondata

import com.calreren.sdk.network.JGOEagerFileCache
import com.calreren.sdk.ui.FullScreenVideo

/**
 * Plays a video full screen (PLAY_VIDEO): parameter 0 the video (a cached video's name or its
 * address), 1 whether controls show and 2 whether sound plays (both true when absent).
 */
internal class JGOADPlayVideo(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val video = params[0].asString()
        if (video.isNullOrBlank()) {
            context.logger.error("JGOADPlayVideo", null, PlayVideoMissingParam)
            return
        }
        val path = context.eagerFileCache.getItem(video, JGOEagerFileCache.Scope.VIDEO) ?: video
        context.dialogs.await(FullScreenVideo(path, params[1].asBoolean() ?: true, params[2].asBoolean() ?: true))
    }

    override fun toString(): String = "PLAY_VIDEO>video=${params[0].asString()}"
}
