package com.calreren.sdk.android

import com.calreren.sdk.infra.AppPermissions
import com.calreren.sdk.infra.JGOAppPermissions
import com.calreren.sdk.location.LocationFix
import com.calreren.sdk.location.fences.GeofenceManager
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.ObservableSource
import java.util.concurrent.Executor

/** Runs [block] in the executor's background scope. */
internal fun TaskExecutor.dispatchAsync(block: () -> Unit) {
    launch { block() }
}

/** Runs [block] in the executor's background scope, as [dispatchAsync]. */
internal fun TaskExecutor.dispatchAsyncHighPriority(block: () -> Unit) {
    launch { block() }
}

/** The executor's background scope as a java.util.concurrent.Executor. */
internal fun TaskExecutor.asExecutor(): Executor = Executor { runnable -> dispatchAsync { runnable.run() } }

/** The permission changes announced by the app's permissions. */
internal val AppPermissions.permissionChanges: ObservableSource
    get() = (this as JGOAppPermissions).permissionChanges

/** Passes an accepted fix to the fence manager. */
internal fun GeofenceManager.onLocationUpdated(fix: LocationFix) = handleLocationUpdate(fix)

/**
 * A fix from a platform location: coordinates and altitude as floats; no bearing or provider
 * is kept, and unknown values are -1000 as in [LocationFix.UNKNOWN]. [timestamp] is in
 * milliseconds; the fix keeps whole seconds.
 */
internal fun LocationFix(
    latitude: Double,
    longitude: Double,
    horizontalAccuracy: Float,
    altitude: Double,
    timestamp: Long,
    speed: Float?,
): LocationFix =
    LocationFix(
        latitude.toFloat(),
        longitude.toFloat(),
        altitude.toFloat(),
        horizontalAccuracy,
        -1000.0f,
        speed ?: -1000.0f,
        timestamp / 1000,
        null,
    )

/** The property code's text, as the USB card writer compares it. */
internal val com.calreren.sdk.property.PropertyCode.value: String
    get() = code
