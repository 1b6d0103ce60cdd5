/*
 * Batches stored reports and uploads them through the network queue, driven by lifecycle callbacks
 * and a report listener registered at construction. uploadReports takes uploadLock and tries
 * uploadMutex, collects one batch, builds request params and launches the request on the executor.
 * The batch is removed from the repository, again under uploadLock, only after the request
 * succeeds. uploadMutex stays held until the launched task finishes, so a second upload started
 * meanwhile returns at once. A view stop logs APP_STOP and uploads at once, a content resume
 * uploads only when the pacer allows, and clearing app data wipes the repository.
 */
package com.calreren.sdk.report

import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.infra.AppInteractionState
import com.calreren.sdk.infra.AppPermissions
import com.calreren.sdk.infra.BaseLifecycleListener
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.infra.Platform
import com.calreren.sdk.infra.SessionTracker
import com.calreren.sdk.infra.SystemSettings
import com.calreren.sdk.infra.TextFormatter
import com.calreren.sdk.infra.TimeSource
import com.calreren.sdk.location.fences.GeofenceManager
import com.calreren.sdk.network.JGONetworkError
import com.calreren.sdk.network.NetworkQueue
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.persistent.AppPreferences
import com.calreren.sdk.persistent.ContentSettings
import com.calreren.sdk.persistent.SettingsStore
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.Marker
import com.calreren.sdk.util.observeValue
import com.calreren.sdk.util.plusAssign
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.sync.Mutex
import com.calreren.sdk.android.withLock

internal class JGOReportUploader(
    val logger: Logger3,
    val platform: Platform,
    val reports: ReportLogger,
    val networkQueue: NetworkQueue,
    lifecycleEvents: ObserverHolder,
    val propertyManager: JGOPropertyManager,
    val repository: JGOKeyValueReportsRepository,
    val interactionState: AppInteractionState,
    val settings: AppPreferences,
    val contentSettings: ContentSettings,
    val deviceSettings: SettingsStore,
    val timeSource: TimeSource,
    val uuid: SessionTracker,
    val geofences: GeofenceManager,
    val json: JsonParser,
    val executor: TaskExecutor,
    val localization: TextFormatter,
    val threads: Marker,
    val systemSettings: SystemSettings,
    val appPermissions: AppPermissions,
) : BaseLifecycleListener() {

    /**
     * Set on the first onViewResumed and cleared by onViewStopped, so APP_START is logged once per
     * stretch between stops.
     */
    private var started = false

    /**
     * Guards repository reads and removals, while uploadMutex marks an upload in flight across the
     * launched task.
     */
    val uploadLock = MutexLock()
    /**
     * Consulted by uploadIfPaced to decide whether a content resume may start an upload.
     */
    private val pacer = Pacer(this)
    val uploadMutex = Mutex()

    init {
        lifecycleEvents.observeValue(this)
        // Each event from the report logger is cast to ReportParams and passed to a fresh
        // ReportUploaderEventHandler.
        reports.reportListeners += { ReportUploaderEventHandler(this)(it as ReportParams) }
    }

    // A batch holds at most 32 reports that share the same session keys.
    fun collectPendingReports(): ArrayList<JGOReport> = uploadLock.withLock {
        val reportBatch = arrayListOf<JGOReport>()
        var sessionKey: String? = null
        var dataSessionKey: String? = null
        // The first report fixes both keys, and iteration stops at the first report that breaks
        // them, even if later ones match again; for keys A, A, B, A the batch is the first two
        // reports.
        for (report in repository.iterateReports()) {
            if (reportBatch.isEmpty()) {
                sessionKey = report.sessionKey
                dataSessionKey = report.dataSessionKey
            } else if (
                reportBatch.size >= 32 ||
                sessionKey != report.sessionKey ||
                dataSessionKey != report.dataSessionKey
            ) {
                break
            }
            reportBatch.add(report)
        }
        reportBatch
    }

    fun uploadIfPaced() {
        if (pacer.maySend()) {
            uploadReports()
        }
    }

    fun uploadReports() = uploadLock.withLock {
        if (!uploadMutex.tryLock()) {
            // only one upload at a time
            return@withLock
        }

        val reportBatch = collectPendingReports()
        // Without this unlock, every later upload would fail tryLock and return early.
        if (reportBatch.isEmpty()) {
            uploadMutex.unlock()
            return@withLock
        }

        val params = buildParams(reportBatch)
        val sessionKey = reportBatch.lastOrNull()?.sessionKey
        // A batch with a null session key is still sent, with null passed to the request.
        if (sessionKey == null) logger.log("JGOReportUploader", null) {
            "missing session key!"
        }
        executor.launch {
            try {
                networkQueue
                    .performReportUploadRequest(params, sessionKey)
                    .await()

                // Reports added while the request was in flight are not in reportBatch and stay
                // stored.
                uploadLock.withLock {
                    repository.removeReports(reportBatch)
                }
            } catch (e: JGONetworkError) {
                // A failed upload keeps its reports for the next one (as sendReports does), and
                // the error does not end the executor's tasks.
            } finally {
                // Releases the mutex on success, network error or any other exception, so uploads
                // can resume.
                uploadMutex.unlock()
            }
        }
    }

    override fun onAllViewsStopped() {
        reports.flush(null)
    }

    override fun onClearAppData() {
        repository.deleteAll()
    }

    override fun onContentResumed() {
        uploadIfPaced()
    }

    override fun onViewResumed() {
        if (!started) {
            started = true
            reports.logEvent(JGOReportEventType.APP_START, "start application")
        }
    }

    override fun onViewStopped() {
        started = false
        reports.logEvent(JGOReportEventType.APP_STOP, "stop application")
        // Calls uploadReports directly, bypassing the pacer used on content resume.
        uploadReports()
    }

    companion object {
        val RETENTION_PERIOD: Duration = 1.days

        /**
         * Joins the stored JSON strings into an array text, e.g. {"a":1} and {"b":2} give
         * [{"a":1},{"b":2}]; dataSessionKey is added only when the first report has one.
         */
        private fun buildParams(reportBatch: ArrayList<JGOReport>): HashMap<String, String> {
            val reports = buildString {
                append("[")
                for ((i, report) in reportBatch.withIndex()) {
                    if (i > 0) append(",")
                    append(report.json)
                }
                append(']')
            }
            val params = hashMapOf<String, String>()
            params["reports"] = reports
            val dataSessionKey = reportBatch.firstOrNull()?.dataSessionKey
            if (dataSessionKey != null) {
                params["dataSessionKey"] = dataSessionKey
            }
            return params
        }
    }
}
