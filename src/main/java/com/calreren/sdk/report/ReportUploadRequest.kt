package com.calreren.sdk.report

import com.calreren.sdk.network.JGOHttp
import com.calreren.sdk.network.NetworkQueue
import com.calreren.sdk.network.ReportResponseParser
import com.calreren.sdk.network.ReportRetryPolicy
import com.calreren.sdk.network.models.JGOReportResponseModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Posts one batch of reports. sessionKey is the key the headers authenticate with; a null key
 * falls back to the active property's key.
 */
internal suspend fun NetworkQueue.performReportUploadRequest(
    params: Map<String, String>,
    sessionKey: String?,
): Deferred<JGOReportResponseModel?> = CompletableDeferred(
    makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.apiUrl("report"),
        null,
        params,
        ReportRetryPolicy,
        sessionKey,
        ReportResponseParser(this),
    ).value as JGOReportResponseModel?
)
