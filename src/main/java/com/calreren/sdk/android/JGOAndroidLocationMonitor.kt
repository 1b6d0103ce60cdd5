/*
 * Tracks device location through the fused location provider and switches between high-accuracy
 * foreground updates, balanced background updates, or none, depending on app lifecycle and the
 * location permission level. Permission changes and lifecycle events both queue updateState on the
 * executor's high-priority path. updateState recomputes the target state and, when it differs from
 * the current one, unregisters the single shared callback and registers it again with the request
 * that matches. Every fix, whether from periodic updates or the last known location, passes
 * through deliverLocation, which saves it and notifies the fence manager only when the handler
 * reports the fix was newer.
 */
package com.calreren.sdk.android

import android.annotation.SuppressLint
import android.app.Application
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.calreren.sdk.infra.AppPermissions
import com.calreren.sdk.infra.AppServices
import com.calreren.sdk.infra.JGOAccessLevel
import com.calreren.sdk.infra.JGOAppPermission
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.location.LocationFix
import com.calreren.sdk.location.LocationHandler
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.monitor.JGOLifecycleEvent
import com.calreren.sdk.network.LifecycleEvent
import com.calreren.sdk.util.observeCallback
import com.calreren.sdk.util.observeValue
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class JGOAndroidLocationMonitor(
    private val logger: Logger3,
    lifecycleEvents: ObserverHolder,
    app: Application,
    private val appPermissions: AppPermissions,
    private val locationHandler: LocationHandler,
    private val executor: TaskExecutor,
) {
    private val locationClient = LocationServices.getFusedLocationProviderClient(app)
    /**
     * Starts INACTIVE, so the first updateState that finds any usable access always registers a
     * request; every assignment is logged by the setter.
     */
    private var state = State.INACTIVE
        set(value) {
            field = value
            logger.debug("y", null) { "State updated to $value" }
        }
    /**
     * Set true on start/resume events and false on stop/pause; updateState reads it to decide
     * whether foreground updates are allowed.
     */
    var foregroundActive = false

    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A batch may hold several locations, so only the one with the greatest timestamp
                // is kept; an empty batch yields null and nothing is delivered.
                val latest = result.locations.maxByOrNull { it.time }
                if (latest != null) {
                    // Delivery is queued on the executor; speed becomes null when the platform
                    // location carries no speed value.
                    executor.dispatchAsync {
                        deliverLocation(
                            LocationFix(
                                latitude = latest.latitude,
                                longitude = latest.longitude,
                                horizontalAccuracy = latest.accuracy,
                                altitude = latest.altitude,
                                timestamp = latest.time,
                                speed =
                                    if (latest.hasSpeed()) {
                                        latest.speed
                                    } else {
                                        null
                                    },
                            ),
                        )
                    }
                }
            }
        }

    init {
        // Monitor app's permissions in case of change
        appPermissions.permissionChanges.observeCallback {
            executor.dispatchAsyncHighPriority { updateState() }
        }

        // Monitor app's foreground/background
        lifecycleEvents.observeValue { event ->
            foregroundActive = when (event) {
                // Any other lifecycle event returns early, leaving foregroundActive unchanged and
                // skipping the state update.
                LifecycleEvent.Start, JGOLifecycleEvent.OnAppResume -> true
                LifecycleEvent.Stop, JGOLifecycleEvent.OnAppPause -> false
                else -> return@observeValue
            }
            executor.dispatchAsyncHighPriority { updateState() }
        }
    }

    fun updateState() {
        // Foreground updates need the app to be active with foreground access; otherwise
        // background updates are only requested with "always" access.
        val accessLevel = appPermissions.getAccessLevel(JGOAppPermission.LOCATION)
        // Branches are checked in order, so foreground wins whenever it applies. For example, a
        // backgrounded app with ALWAYS access gets background updates, while a backgrounded app
        // with any other level becomes INACTIVE.
        val newState: State =
            if (foregroundActive && accessLevel.includesForegroundAccess) {
                State.REQUESTING_FOREGROUND_UPDATES
            } else if (accessLevel == JGOAccessLevel.ALWAYS) {
                State.REQUESTING_BACKGROUND_UPDATES
            } else {
                State.INACTIVE
            }

        // If the state has changed, remove the callback and register it back if required.
        // Entering the foreground state also asks for the last known location.
        if (newState != this.state) {
            // The state is assigned before registration, so deliverLocation already sees the new
            // state for fixes produced by the new request.
            this.state = newState

            // Removal takes the same monitor lock as the @Synchronized request and delivery
            // methods, so it cannot interleave with a registration running on another thread.
            synchronized(this) {
                this.locationClient.removeLocationUpdates(this.locationCallback)
            }
            when (this.state) {
                State.INACTIVE -> Unit // No action
                State.REQUESTING_FOREGROUND_UPDATES -> {
                    // Asking for the last known location gives a fix right away instead of waiting
                    // for the first periodic update; a successful result with no location is
                    // ignored.
                    this.requestLastLocation()
                    this.requestForegroundUpdates()
                }
                State.REQUESTING_BACKGROUND_UPDATES -> this@JGOAndroidLocationMonitor.requestBackgroundUpdates()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        this.locationClient.lastLocation
            .addOnSuccessListener {
                it?.let {
                    this.deliverLocation(
                        LocationFix(
                            latitude = it.latitude,
                            longitude = it.longitude,
                            horizontalAccuracy = it.accuracy,
                            altitude = it.altitude,
                            timestamp = it.time,
                            speed =
                                if (it.hasSpeed()) {
                                    it.speed
                                } else {
                                    null
                                },
                        ),
                    )
                }
            }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun requestForegroundUpdates() {
        // Desired interval 90 s (90000 ms), accepting updates as often as every 30 s (30000 ms),
        // at high accuracy.
        val request =
            LocationRequest
                .Builder(90.seconds.inWholeMilliseconds)
                .setMinUpdateIntervalMillis(30.seconds.inWholeMilliseconds)
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .build()
        // Permission can be lost between the check in updateState and this call; the
        // SecurityException is reported rather than rethrown, and state is not rolled back.
        try {
            this.locationClient.requestLocationUpdates(
                request,
                this.executor.asExecutor(),
                this.locationCallback,
            )
        } catch (e: SecurityException) {
            AppServices.reportException(e)
        }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun requestBackgroundUpdates() {
        // Desired interval 5 min (300000 ms), accepting updates as often as every 1 min (60000
        // ms), at balanced power accuracy.
        val request =
            LocationRequest
                .Builder(5.minutes.inWholeMilliseconds)
                .setMinUpdateIntervalMillis(1.minutes.inWholeMilliseconds)
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build()
        try {
            this.locationClient.requestLocationUpdates(
                request,
                this.executor.asExecutor(),
                this.locationCallback,
            )
        } catch (e: SecurityException) {
            AppServices.reportException(e)
        }
    }

    @Synchronized
    private fun deliverLocation(fix: LocationFix) {
        // The flag passed to the handler is true only while foreground updates are requested, and
        // fences are updated only when the handler accepts the fix as newer.
        if (locationHandler.saveCurrentLocationIfNewer(fix, state == State.REQUESTING_FOREGROUND_UPDATES)) {
            locationHandler.fenceManager.onLocationUpdated(fix)
        }
    }

    /** Reflects the current state of location monitoring */
    private enum class State {
        /** No location updates are requested */
        INACTIVE,

        /** Requesting location in the foreground only */
        REQUESTING_FOREGROUND_UPDATES,

        /** Requesting location while in the background */
        REQUESTING_BACKGROUND_UPDATES,
    }

    companion object
}
