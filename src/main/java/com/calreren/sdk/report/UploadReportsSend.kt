/*
 * Posts one batch of stored reports. Success removes the batch under uploadLock and, while
 * interaction is active, requests another paced upload. A network error prunes expired reports
 * once more than 800 are stored. uploadMutex is released on every exit, so the caller must hold
 * it.
 */
package com.calreren.sdk.report

import com.calreren.sdk.network.JGONetworkError
import com.calreren.sdk.android.withLock

internal suspend fun JGOReportUploader.sendReports(
    requestData: Map<String, String>,
    apiKey: String,
    reportsToUpload: List<JGOReport>,
) {
    try {
        // A null response or false success flag keeps the batch stored, with no pruning.
        val ok = networkQueue.postReports(apiKey, requestData)?.success == true
        if (ok) {
            uploadLock.withLock { reportsToUpload.forEach { repository.removeReport(it) } }
            if (interactionState.isActive) {
                uploadIfPaced()
            }
        }
    } catch (e: JGONetworkError) {
        // Upload failed: once the backlog is too large, drop this batch's expired reports.
        if (repository.count().toInt() > 800) {
            uploadLock.withLock {
                reportsToUpload
                    .filter { it.timestamp < System.currentTimeMillis() - JGOReportUploader.RETENTION_PERIOD.inWholeMilliseconds }
                    .forEach { repository.removeReport(it) }
            }
        }
    } finally {
        uploadMutex.release()
    }
}
