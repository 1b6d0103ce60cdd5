/*
 * Sends fence data and optional report data through the trigger's fence store, then tells the
 * listener the outcome.
 */
package com.calreren.sdk.network

internal suspend fun enterFenceReport(
    trigger: FenceEventTrigger,
    fenceData: Map<String, String>,
    optionalReportData: HashMap<String, String>,
    listener: FenceEventListener
) {
    try {
        trigger.fenceStore.send(fenceData, optionalReportData)
        // Reached only when send returns without throwing.
        listener.onSuccess()
    } catch (e: JGONetworkError) {
        // Only JGONetworkError is caught; any other exception propagates to the caller.
        listener.onError(e)
    }
}
