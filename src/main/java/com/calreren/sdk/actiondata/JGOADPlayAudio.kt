/*
 * Enumerates the play-audio action's parameter keys: audio file name and play count.
 */
package com.calreren.sdk.actiondata

internal class PlayAudioActionData {
    enum class Parameters {
        AUDIO_FILE_NAME,
        PLAY_COUNT,
    }
}
