package com.calreren.sdk.report

/**
 * Spaces the uploads of [uploader]: a paced upload may start only when the last one started more than
 * [INTERVAL_MS] earlier.
 */
internal class Pacer(private val uploader: JGOReportUploader) {
    private var lastSend = Long.MIN_VALUE

    /** True, and marks now as the last send, when the interval since the last send has passed. */
    @Synchronized
    fun maySend(): Boolean {
        val now = uploader.timeSource.time()
        if (!PacerMaySendLambda(now - INTERVAL_MS)(lastSend)) return false
        lastSend = now
        return true
    }

    companion object {
        const val INTERVAL_MS = 5_000L
    }
}
