/*
 * Registers circular geofences with Google Play services geofencing and removes them again. Each
 * fence becomes an enter/exit geofence that never expires, and all of them are sent in one
 * request. The request carries a broadcast PendingIntent to JGOFenceTransitionsBroadcastReceiver.
 * removeAll builds an equal PendingIntent to drop every fence registered with it. Failures from
 * Play services are turned into SDK exceptions so callers can tell disabled geofencing from an
 * exceeded fence limit.
 */
package com.calreren.sdk.location.fences

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.calreren.sdk.android.JGOFenceTransitionsBroadcastReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

class JGOAndroidGeofenceManager(val appContext: Application) : GeofenceHandler {
    @JvmField val maxGeofences: Int = 75

    override suspend fun addOrUpdate(fences: List<Geofence2>) {
        val builder = GeofencingRequest.Builder().also {
            // With an ENTER initial trigger, a fence that already contains the device fires an
            // enter event as soon as it is added.
            it.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER)
        }

        val geofenceList = mutableListOf<Geofence>()
        fences.forEach {
            val id = it.id
            val circle = it.circle

            // Fences with a zero or negative radius are dropped without notice, so the request may
            // hold fewer fences than were passed in.
            if (circle.radius > 0.0) {
                geofenceList.add(
                    Geofence.Builder()
                        .setRequestId(id)
                        .setCircularRegion(
                            circle.center.latitude,
                            circle.center.longitude,
                            circle.radius.toFloat()
                        )
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER
                                    or Geofence.GEOFENCE_TRANSITION_EXIT
                        )
                        .setNotificationResponsiveness(0)
                        .build()
                )
            }
        }
        // With no usable fences, no request is built and Play services is never called, so fences
        // already registered stay in place.
        val geofenceRequest = if (geofenceList.isEmpty()) null else {
            builder.addGeofences(geofenceList)
            builder.build()
        }

        geofenceRequest?.let {
            val geofencingClient = LocationServices.getGeofencingClient(appContext)
            val task = geofencingClient.addGeofences(it, getTransitionPendingIntent())
            try {
                task.await()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                val message = if (t is ApiException) {
                    val status = GeofenceStatusCodes.getStatusCodeString(t.statusCode)
                    val msg = "Couldn't add fences: $status"
                    // Status codes are mapped to exceptions: GEOFENCE_NOT_AVAILABLE or ERROR means
                    // geofencing is off, TOO_MANY_GEOFENCES means the limit was hit, and any other
                    // code becomes a RuntimeException.
                    throw when (t.statusCode) {
                        GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE,
                        CommonStatusCodes.ERROR ->
                            JGOGeofencingDisabledException(msg, t)
                        GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES ->
                            JGOGeofenceLimitExceededException(msg, t)
                        else -> RuntimeException(msg, t)
                    }
                } else {
                    "Couldn't add fences: ${t.message}"
                }
                // Only reached for failures that are not ApiException, because the ApiException
                // branch has already thrown.
                throw RuntimeException(message, t)
            }
        }
    }

    /**
     * Every call uses the same component, action and request code 0, so the PendingIntents match
     * each other, and FLAG_UPDATE_CURRENT reuses the existing one. FLAG_MUTABLE lets Play services
     * add the geofencing event extras to the intent.
     */
    fun getTransitionPendingIntent(): PendingIntent {
        val intent = Intent(appContext, JGOFenceTransitionsBroadcastReceiver::class.java)
        intent.action = "com.calreren.sdk.location.fences.action.PROCESS_UPDATES"
        return PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override suspend fun removeAll() {
        val geofencingClient = LocationServices.getGeofencingClient(appContext)
        // Removes every geofence registered with the matching PendingIntent. Failures from await
        // propagate without wrapping.
        geofencingClient.removeGeofences(getTransitionPendingIntent()).await()
    }
}
