/*
 * After a 100 ms pause, resumes the monitor's loading and restarts the background image downloader
 * if it is paused.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.monitor.resumeLoading
import kotlinx.coroutines.delay

internal class ResumeDownloadsTask(
    private val renderer: JGORootSceneRenderer
) {
    suspend fun run() {
        delay(100)
        renderer.monitor.resumeLoading()
        val downloader = renderer.backgroundImageDownloader
        // Clearing the flag first means a later run skips resume() until something pauses the
        // downloader again.
        if (downloader.paused) {
            downloader.paused = false
            downloader.resume()
        }
    }
}
