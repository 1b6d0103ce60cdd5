/*
 * Handles geofence transition intents in the background by reading a GeofencingEvent from each
 * one. It first logs a debug summary of the event: the transition type, each triggering fence
 * looked up among the geofence manager's foreground fences, and the trigger location's time and
 * age. An error event is only logged. Otherwise, enter and exit transitions go to the location
 * handler under AppServices' uiRoot, along with the triggering request IDs and the location
 * converted to a LocationFix.
 */
package com.calreren.sdk.location.fences

import android.content.Intent
import android.os.SystemClock
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.calreren.sdk.infra.AppServices
import java.text.SimpleDateFormat
import java.util.Locale

class JGOFenceTransitionsJobIntentService : JobIntentService() {
    companion object {
        /** Formats an elapsed-realtime timestamp given in nanoseconds as seconds. */
        fun formatNanos(nanos: Long): String = String.format(Locale.US, "%.3f", nanos / 1_000_000_000.0)

        /**
         * Reads AppServices.instance each time it is accessed rather than caching it.
         */
        val services
            get() = AppServices.instance
    }

    override fun onHandleWork(intent: Intent) {
        // An intent with no geofencing event is dropped here, before anything is logged.
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        services.logger.info("JGOFenceTransitionsJobIntentService", null) { "onHandleIntent()" }

        // Logs the current elapsed-realtime clock so it can be compared with the trigger
        // location's timestamp logged below.
        services.logger.debug("JGOFenceTransitionsJobIntentService") { "....now.et=" + formatNanos(SystemClock.elapsedRealtimeNanos()) }
        services.logger.debug("JGOFenceTransitionsJobIntentService") { "...intent= $intent" }
        services.logger.debug("JGOFenceTransitionsJobIntentService") {
            "..." + buildString {
                append("GeoFenceEvent(transition=")
                when (geofencingEvent.geofenceTransition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> append("enter")
                    Geofence.GEOFENCE_TRANSITION_EXIT -> append("exit")
                    Geofence.GEOFENCE_TRANSITION_DWELL -> append("dwell")
                    else -> append("<unknown>")
                }
                append(" fences=[")
                // Puts the ", " separator only between entries, never before the first one.
                var first = true
                for (g in geofencingEvent.triggeringGeofences ?: emptyList()) {
                    // Empty or null request IDs skip the lookup, so they show as "couldn't find".
                    // So do IDs that are not among the foreground fences.
                    val fence = g.requestId?.takeIf { it.isNotEmpty() }?.let { services.geofenceManager.foregroundFences[it] }
                    if (first) {
                        first = false
                    } else {
                        append(", ")
                    }
                    if (fence != null) {
                        append(String.format("%s(%d) ", fence.label, fence.fenceId))
                        when (fence.type) {
                            JGOFence.FENCE_TYPE_CIRCLE -> append("circle")
                            JGOFence.FENCE_TYPE_POLYGON -> append("poly")
                            JGOFence.FENCE_TYPE_BEACON -> append("beacon")
                            else -> append(
                                String.format(
                                    "%s%d%s",
                                    "<unknown ", fence.type, ">"
                                )
                            )
                        }
                    } else {
                        append(
                            String.format(
                                "%s%s%s", "<couldn't find " +
                                        "fence(", g.requestId, ")>"
                            )
                        )
                    }
                }
                append("]), trigger={")
                append(
                    geofencingEvent.triggeringLocation?.let {
                        // Whole seconds since the fix, cut down by integer division: a fix 2.9 s
                        // old gives delta=2.
                        val ageSeconds = (SystemClock.elapsedRealtimeNanos() - it.elapsedRealtimeNanos) / 1000000000
                        // The wall-clock time of now and of the fix is shown in the device's
                        // default time zone, next to their elapsed-realtime seconds.
                        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        val nowLocal = fmt.format(
                            System.currentTimeMillis()
                        )
                        val now =
                            formatNanos(SystemClock.elapsedRealtimeNanos())
                        val loc =
                            formatNanos(it.elapsedRealtimeNanos)
                        String.format(
                            Locale.US,
                            "now=%s(%s), ts=%s(%s) delta=%d loc=%f,%f(%f)",
                            nowLocal, now, fmt.format(it.time), loc, ageSeconds,
                            it.latitude,
                            it.longitude, it.accuracy
                        )
                    } ?: "null"
                )
                append("}")
            }
        }

        // On an error event, only a message for the code is logged and nothing is forwarded to the
        // location handler.
        if (geofencingEvent.hasError()) {
            val errorMessage = when (geofencingEvent.errorCode) {
                GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence not available"
                GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Too many geofences"
                GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Too many pending intents"
                else -> "Geofence unknown error"

            }
            services.logger.error("JGOFenceTransitionsJobIntentService", null) { errorMessage }
        } else {
            // Request IDs are collected into a set, so duplicate triggering fences are reported
            // once.
            val matchingFences =
                geofencingEvent.triggeringGeofences?.map { it.requestId }?.toSet()
            val location = geofencingEvent.triggeringLocation?.run { toLocationFix() }
            // If either the fence list or the location is missing, the event is logged as a
            // warning instead of being forwarded.
            if (matchingFences != null && location != null) {
                // Only ENTER and EXIT are forwarded, with true for entry and false for exit. Dwell
                // and any other transition are dropped without a log entry.
                if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    AppServices.instance.uiRoot.locationHandler.onFenceCrossing(matchingFences, location, true)
                } else if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    AppServices.instance.uiRoot.locationHandler.onFenceCrossing(matchingFences, location, false)
                }
            } else {
                services.logger.warn("JGOFenceTransitionsJobIntentService", null) { "Missing fences/location, fences=$matchingFences, location=$location" }
            }
        }
    }
}
