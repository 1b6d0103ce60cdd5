/*
 * Fetches fences in the background and publishes the result through the observable fenceStore.
 * Each value that lifecycleEvents emits after construction triggers a fetch attempt. Attempts run
 * on the executor under the shared SupervisorJob and are serialized by the mutex, while isFetching
 * records that a request is in flight. A JGONetworkError is logged and reported, and the store
 * keeps its previous value.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.MutableObservable
import com.calreren.sdk.util.observeValue
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FencesDownloader(
    private val api: FenceReportSender,
    private val reporter: ReportLogger,
    private val networkConnectivity: NetworkConnectivity,
    private val logger: Logger3,
    lifecycleEvents: ObserverHolder,
    private val executor: TaskExecutor,
) {
    @JvmField internal var isFetching = false

    val fenceStore = MutableObservable()
    @JvmField internal val scope = SupervisorJob()
    private val mutex = Mutex()

    init {
        lifecycleEvents.observeValue { startFetchingFencesIfNeeded() }
    }

    fun startFetchingFencesIfNeeded() {
        executor.launchInBackground(scope) {
            mutex.withLock {
                if (isFetching) return@withLock
                isFetching = true
                try {
                    // Only JGONetworkError is caught here; any other exception leaves this
                    // coroutine, and the SupervisorJob keeps it from cancelling sibling fetches.
                    fenceStore.value = api.fetchFences()
                } catch (e: JGONetworkError) {
                    logFenceError(e)
                } finally {
                    // Runs on every exit path, so a failed fetch still clears the flag for the
                    // next attempt.
                    isFetching = false
                }
            }
        }
    }

    fun logFenceError(error: JGONetworkError) {
        logger.error("JGOFencesDownloader", null) { "handleOnErrorRespond: $error" }
        reporter.log(
            JGOReportEventType.DEBUG_FENCE_INFO,
            "fences error= ${error.message ?: "n/a"}, statusCode= ${error.statusCode ?: "n/a"}, " +
                    "${networkConnectivity.networkState}"
        )
    }

    companion object
}
