package com.calreren.sdk.android

import com.calreren.sdk.infra.JGOAccessLevel
import com.calreren.sdk.infra.JGOAppPermission

/**
 * Asks the location monitor to recompute its state only when the changed permission is LOCATION,
 * whatever the new access level.
 */
internal class LocationPermissionListener(
    private val monitor: JGOAndroidLocationMonitor,
) : (Pair<JGOAppPermission, JGOAccessLevel>) -> Unit {
    override fun invoke(arg: Pair<JGOAppPermission, JGOAccessLevel>) {
        if (arg.first == JGOAppPermission.LOCATION) {
            monitor.updateState()
        }
    }
}
