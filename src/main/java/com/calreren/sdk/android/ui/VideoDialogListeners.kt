package com.calreren.sdk.android.ui

import android.app.Dialog
import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Closes the full-screen video [dialog] once playback stops after it started, when the user has
 * no way to close it ([allowsFullscreen] false); [done] records that the video has ended.
 */
class IsPlayingChangedListener(
    private val done: Ref.BooleanRef,
    private val allowsFullscreen: Boolean,
    private val dialog: Dialog,
) : (Boolean) -> Unit {
    private var started = false

    override fun invoke(isPlaying: Boolean) {
        if (isPlaying) {
            started = true
        } else if (started && !done.element) {
            done.element = true
            if (!allowsFullscreen) dialog.dismiss()
        }
    }
}

/** Logs that the video at [url] couldn't be played for [renderer]; [done] records the end. */
class ErrorListener(
    private val renderer: JGODialogRenderer,
    private val done: Ref.BooleanRef,
    private val url: String,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        done.element = true
        Log.w("JGODialogRenderer", "Couldn't play $url", error)
    }
}
