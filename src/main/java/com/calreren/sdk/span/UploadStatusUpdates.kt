package com.calreren.sdk.span

import com.calreren.sdk.infra.JGOUploadStatus
import com.calreren.sdk.infra.UploadStatusTracker

/** Records [status] (with [meta], the error text, if any) for the upload of [fileUri]. */
internal fun UploadStatusTracker.update(fileUri: String, status: JGOUploadStatus, meta: String?) {
    reportStatus(fileUri, status, meta)
}
