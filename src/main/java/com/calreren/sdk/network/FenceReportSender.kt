package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOFencesModel

/**
 * The content server's fence calls: the fences list and a fence trigger.
 */
interface FenceReportSender {
    /**
     * The fences list, or null for an empty response. Failures throw JGONetworkError.
     */
    suspend fun fetchFences(): JGOFencesModel?

    /**
     * Sends one fence trigger with its parameters; the location entries of optionalReportData go
     * as headers. Failures throw JGONetworkError.
     */
    suspend fun send(fenceData: Map<String, String>?, optionalReportData: HashMap<String, String>)
}
