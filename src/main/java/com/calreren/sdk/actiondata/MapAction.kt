/*
 * Reads a query, latitude, longitude and an int (printed as zoom) from positional params, wraps
 * them in a MapLocation and launches it through the context's intents. When no usable target is
 * given it logs a report event instead.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.MapLocation
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.actiondata.asDouble
import com.calreren.sdk.actiondata.asInt
import com.calreren.sdk.actiondata.asString

class MapAction(internal val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val query: String? = params.get(0).asString()
        val lat: Double? = params.get(1).asDouble()
        val lng: Double? = params.get(2).asDouble()
        val location = MapLocation(
            query,
            lat,
            lng,
            params.get(3).asInt(),
        )
        // Logs only when the query is null or blank and both coordinates are null, so a lone lat
        // or lng still launches.
        if ((query == null
                    || query.isBlank()) && lat == null && lng == null
        ) context.report.logEvent(JGOReportEventType.SMS, "Missing query or lat/lng params")
        else context.intents.launch(location)
    }

    /**
     * Re-reads the params instead of reusing perform's locals, so it works before perform runs.
     */
    override fun toString() =
        "MAP>q=${params.get(0).asString()},lat=${params.get(1).asDouble()},lng=${params.get(2).asDouble()},zoom=${params.get(3).asInt()}"
}
