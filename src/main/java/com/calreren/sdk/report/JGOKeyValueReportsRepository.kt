package com.calreren.sdk.report

import com.calreren.sdk.persistent.PersistentStore
import kotlinx.serialization.builtins.nullable

/**
 * The stored reports waiting for upload, one entry of [store] per report under its id.
 */
internal class JGOKeyValueReportsRepository(private val store: PersistentStore) {
    /** The repository over the device store "reports", each report saved as JSON (a removed one as null). */
    @Suppress("UNCHECKED_CAST")
    constructor(factory: com.calreren.sdk.android.MMKVStoreFactory) : this(
        com.calreren.sdk.persistent.BitmapPainterFactory.createStore(
            factory,
            "reports",
            (JGOReport.Companion.serializer() as kotlinx.serialization.KSerializer<JGOReport>).nullable,
        ),
    )

    /** Saves [report] under its id, replacing a stored report with the same id. */
    fun setReport(report: JGOReport) {
        store.put(report, report.id)
    }

    /** The stored reports, oldest first. */
    fun iterateReports(): Iterable<JGOReport> =
        store.getAllKeys()
            .mapNotNull { store.get(it as String) as JGOReport? }
            .sortedBy { it.timeStamp }

    /** Removes [report]; a stored null reads back as no entry. */
    fun removeReport(report: JGOReport) {
        store.put(null, report.id)
    }

    fun removeReports(reports: List<JGOReport>) {
        reports.forEach { removeReport(it) }
    }

    /** How many reports are stored. */
    fun count(): Long = store.getAllKeys().count { store.get(it as String) != null }.toLong()

    fun deleteAll() {
        store.clear()
    }
}
