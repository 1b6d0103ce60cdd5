/*
 * Looks up a named audio file in the eager file cache and plays it with a MediaPlayer on the main
 * dispatcher, replaying it from the completion listener until the play count runs out.
 */
package com.calreren.sdk.actiondata

import android.media.MediaPlayer
import com.calreren.sdk.network.JGOEagerFileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays a cached audio file (PLAY_AUDIO): [PlayAudioActionData.Parameters.AUDIO_FILE_NAME] names it
 * and [PlayAudioActionData.Parameters.PLAY_COUNT] tells how often it plays (once when absent). A
 * file that is not in the cache is skipped.
 */
internal class JGOADPlayAudio(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val name = params.createActionFromEnum(PlayAudioActionData.Parameters.AUDIO_FILE_NAME).asString()
        if (name.isNullOrBlank()) {
            context.logger.error("JGOADPlayAudio", null, PlayAudioMissingFilename)
            return
        }
        val path = context.eagerFileCache.getItem(name, JGOEagerFileCache.Scope.AUDIO)
        if (path == null) {
            context.logger.warn("JGOADPlayAudio", null, PlayAudioSkipMessage(name))
            return
        }
        // The listener counts remaining down: a count of 1 plays once and 3 plays three times,
        // while 0 or less still plays once because the first start always happens.
        var remaining = params.createActionFromEnum(PlayAudioActionData.Parameters.PLAY_COUNT).asInt() ?: 1
        withContext(Dispatchers.Main) {
            val player = MediaPlayer()
            try {
                player.setDataSource(path)
                player.setOnCompletionListener {
                    remaining--
                    if (remaining > 0) it.start() else it.release()
                }
                player.prepare()
                player.start()
            } catch (e: Exception) {
                player.release()
                throw e
            }
        }
    }

    override fun toString(): String =
        "PLAY_AUDIO>file=${params.createActionFromEnum(PlayAudioActionData.Parameters.AUDIO_FILE_NAME).asString()}"
}
