package com.calreren.sdk.report

import kotlinx.coroutines.sync.Mutex

/** Lets the next upload start. */
internal fun Mutex.release() = unlock()

/** The report's JSON text as it goes into an upload. */
internal val JGOReport.json: String get() = report

/** The key of the data the report belongs to: the property's api key it was logged under. */
internal val JGOReport.dataSessionKey: String get() = apiKey

/** When the report was logged, in ms. */
internal val JGOReport.timestamp: Long get() = timeStamp

/** The event a logged report is about. */
internal val ReportParams.eventType: JGOReportEventType get() = event

/** The scene the report is attributed to, if any. */
internal val ReportParams.navEntry get() = sceneData

/** The report's description text. */
internal val ReportParams.message: String? get() = description

/** Extra entries of the report; they overwrite the standard keys of the same name. */
@Suppress("UNCHECKED_CAST")
internal val ReportParams.extras: Map<String, String?>? get() = optionalEntries as Map<String, String?>?
