/*
 * Sends possibly null fence data and optional report data through the trigger's fence store, then
 * tells the listener the outcome.
 */
package com.calreren.sdk.network

internal suspend fun exitFenceReport(
    trigger: FenceEventTrigger,
    fenceData: Map<String, String>?,
    optionalReportData: HashMap<String, String>,
    listener: FenceEventListener
) {
    try {
        // A null fenceData is passed to send unchanged.
        trigger.fenceStore.send(fenceData, optionalReportData)
        listener.onSuccess()
    } catch (e: JGONetworkError) {
        // Only JGONetworkError is caught; any other exception propagates to the caller.
        listener.onError(e)
    }
}
