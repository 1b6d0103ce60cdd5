package com.calreren.sdk.report

import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.util.DeferredObservable

/** Where each logged report is published; the uploader and the report handler listen here. */
internal val ReportLogger.reportListeners: DeferredObservable get() = dispatcher

/**
 * The extra-entry providers each report asks, in order, for more keys; kept in the logger's
 * entries list.
 */
@Suppress("UNCHECKED_CAST")
internal val ReportLogger.providers: List<() -> Map<String, String?>>
    get() = entries as List<() -> Map<String, String?>>

/** Reports the view time of the current scene and moves on to [scene]; null when the app stops. */
internal fun ReportLogger.flush(scene: NavStackEntry?) = onSceneChanged(scene)

/** The parser the report handler encodes a report's entries with. */
internal val JGOReportUploader.jsonParser: JsonParser get() = json
