/*
 * Builds a log message naming an audio file skipped because it is not cached.
 */
package com.calreren.sdk.actiondata

internal class PlayAudioSkipMessage(private val audioFileName: String): () -> String {
    override fun invoke() = "Skipping playback, not found in cache: $audioFileName"
}
