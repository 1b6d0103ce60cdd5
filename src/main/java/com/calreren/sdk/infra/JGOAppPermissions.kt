/*
 * Tracks camera, location, notification and Bluetooth permissions by mirroring them into named
 * variables in the variable repository, and reads the current level back from those same
 * variables. awaitPermissionRequest prompts through the config provider and feeds the result to
 * onPermissionChanged. That method updates variables and persisted settings only when the level
 * differs from what the variables already hold, then publishes the change on permissionChanges.
 * promptForServices marks each requested service as prompted in settings and variables before
 * asking for it.
 */
package com.calreren.sdk.infra

import android.Manifest
import coil.a_2.I as toBoolean
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.location.LocationFix
import com.calreren.sdk.monitor.BooleanVariableType
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.monitor.Variable
import com.calreren.sdk.persistent.BooleanValue
import com.calreren.sdk.persistent.JGOSettingKey
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.persistent.SettingsStore
import com.calreren.sdk.util.Observable
import com.calreren.sdk.util.ObservableSource

@Suppress("LongParameterList")
internal class JGOAppPermissions(
    private val logger: Logger3,
    private val monitors: VariableRepository,
    settings: PersistentSettings,
    private val permissionPrompts: ConfigProvider,
    private val systemSettings: SystemSettings,
) : AppPermissions {
    private val settings: SettingsStore = settings
    private val permissionChangeEvents =
        Observable()
    /**
     * Read-only view of the change stream; each event is a Pair of permission and new access
     * level, published only after every variable for that permission has been updated.
     */
    val permissionChanges: ObservableSource = permissionChangeEvents

    /**
     * Every prompt result goes through onPermissionChanged, so a prompt that returns the
     * already-stored level is only logged as unchanged and publishes nothing.
     */
    override suspend fun awaitPermissionRequest(permission: JGOAppPermission): JGOAccessLevel {
        logger.log(TAG, loggingTags = null) { "Awaiting permission request for $permission" }
        val newAccessLevel: JGOAccessLevel = permissionPrompts.promptPermission(permission)
        onPermissionChanged(permission, newAccessLevel)
        return newAccessLevel
    }

    /**
     * These variables are created once at construction with false or NONE defaults and are the
     * only record getAccessLevel consults; locationStatus and locationService always receive the
     * same isGranted value.
     */
    private val locationStatusMonitor: Variable =
        monitors.createVariable("location_status", BooleanVariableType.INSTANCE, false)

    private val pushServiceMonitor: Variable =
        monitors.createVariable("push_service_accepted", BooleanVariableType.INSTANCE, false)

    private val locationServiceMonitor: Variable =
        monitors.createVariable("location_service_accepted", BooleanVariableType.INSTANCE, false)

    private val cameraServiceMonitor: Variable =
        monitors.createVariable("camera_service_accepted", BooleanVariableType.INSTANCE, false)

    private val bluetoothServiceMonitor: Variable =
        monitors.createVariable("bluetooth_service_accepted", BooleanVariableType.INSTANCE, false)

    private val locationAuthorizationMonitor: Variable = monitors.createVariable(
        "location_authorization",
        StringVariableType.INSTANCE,
        JGOAccessLevel.NONE.jsonValue,
    )

    /**
     * Camera, notifications and Bluetooth can only report ALWAYS or NONE here, while location can
     * report any level whose jsonValue is stored in its variable.
     */
    override fun getAccessLevel(perm: JGOAppPermission): JGOAccessLevel = when (perm) {
        JGOAppPermission.CAMERA -> if (toBoolean(cameraServiceMonitor.evaluateDefault()))
            JGOAccessLevel.ALWAYS
        else
            JGOAccessLevel.NONE

        JGOAppPermission.LOCATION -> {
            val rawValue = locationAuthorizationMonitor.evaluateDefault()?.toString()
            // An unmatched string, including a null evaluation, falls back to NONE.
            JGOAccessLevel.values().find { it.jsonValue == rawValue } ?: JGOAccessLevel.NONE
        }

        JGOAppPermission.NOTIFICATIONS -> if (toBoolean(pushServiceMonitor.evaluateDefault()))
            JGOAccessLevel.ALWAYS
        else
            JGOAccessLevel.NONE

        JGOAppPermission.BLUETOOTH -> if (toBoolean(bluetoothServiceMonitor.evaluateDefault()))
            JGOAccessLevel.ALWAYS
        else
            JGOAccessLevel.NONE
    }

    override fun onPermissionChanged(perm: JGOAppPermission, accessLevel: JGOAccessLevel) {
        // Comparing against the stored level means repeated reports cause no variable writes, no
        // persistence and no event. For location the comparison uses locationAuthorization alone,
        // so a change in background permission by itself does not recompute isGranted.
        if (accessLevel != getAccessLevel(perm)) {
            logger.log(TAG, loggingTags = null) { "Permission $perm changed to $accessLevel" }
            when (perm) {
                JGOAppPermission.CAMERA -> {
                    @Suppress("SimplifyBooleanWithConstants")
                    cameraServiceMonitor.update(
                        newValue = accessLevel == JGOAccessLevel.ALWAYS,
                        forEditor = true,
                        forUser = true,
                    )
                }

                JGOAppPermission.LOCATION -> {
                    // With background location permission held, only ALWAYS counts as granted;
                    // otherwise any level with foreground access does. Example: a foreground-only
                    // level yields false in the first case and true in the second.
                    val isGranted = if (permissionPrompts.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        accessLevel == JGOAccessLevel.ALWAYS
                    } else {
                        accessLevel.includesForegroundAccess
                    }
                    locationServiceMonitor.update(
                        newValue = isGranted,
                        forEditor = true,
                        forUser = true,
                    )
                    // LOCATION_STATUS is written only when the flag flips, not on every
                    // authorization change.
                    if (settings.locationAccess != isGranted) {
                        settings.locationAccess = isGranted
                        PersistentSettings.write(
                            settings.edit(),
                            JGOSettingKey.LOCATION_STATUS,
                            BooleanValue(settings.locationAccess),
                        )
                    }
                    locationStatusMonitor.update(
                        newValue = isGranted,
                        forEditor = true,
                        forUser = true,
                    )

                    locationAuthorizationMonitor.update(
                        newValue = accessLevel.jsonValue,
                        forEditor = true,
                        forUser = true,
                    )
                    // Losing foreground access also discards the cached fix and forces
                    // locationAccess false, saved while holding the settings lock.
                    if (!accessLevel.includesForegroundAccess) {
                        synchronized(settings) {
                            settings.lastLocation = LocationFix.UNKNOWN
                            settings.locationAccess = false
                            settings.save()
                        }
                    }
                }

                JGOAppPermission.NOTIFICATIONS -> {
                    pushServiceMonitor.update(
                        newValue = accessLevel == JGOAccessLevel.ALWAYS,
                        forEditor = true,
                        forUser = true,
                    )
                }

                JGOAppPermission.BLUETOOTH -> {
                    bluetoothServiceMonitor.update(
                        newValue = accessLevel == JGOAccessLevel.ALWAYS,
                        forEditor = true,
                        forUser = true,
                    )
                }
            }
            permissionChangeEvents.publish(perm to accessLevel)
        } else {
            logger.log(TAG, loggingTags = null) { "Permission $perm unchanged: $accessLevel" }
        }
    }

    @Suppress("NestedBlockDepth")
    override suspend fun promptForServices(args: Collection<String>) {
        // Shared by location and Bluetooth: once either has run, later location or Bluetooth
        // entries still mark themselves prompted but skip the permission request. Example: args
        // [location, bluetooth] asks only for location.
        var locationPrompted = false
        // Matching is case-insensitive and unrecognized entries are ignored; push and camera
        // prompt again for every repeated entry.
        args.forEach { arg ->
            when (arg.lowercase()) {
                "location" -> {
                    // The prompted markers are set before awaiting, so they stay set even if the
                    // prompt is dismissed or the coroutine is cancelled.
                    settings.markLocationPrompted()
                    monitors.findVariable("location_service_prompted")?.update(true, true, true)
                    if (!locationPrompted) {
                        val newAccessLevel = awaitPermissionRequest(JGOAppPermission.LOCATION)
                        if (newAccessLevel.includesForegroundAccess) {
                            systemSettings.awaitHighAccuracyLocationEnabled()
                        }
                    }
                    locationPrompted = true
                }
                "push" -> {
                    settings.markPushPrompted()
                    monitors.findVariable("push_service_prompted")?.update(true, true, true)

                    awaitPermissionRequest(JGOAppPermission.NOTIFICATIONS)
                }
                "camera" -> {
                    synchronized(settings) {
                        PersistentSettings.write(
                            settings.edit(),
                            JGOSettingKey.PROMPTED_CAMERA_PERMISSION,
                            BooleanValue(true),
                        )
                        settings.cameraPrompted = true
                    }

                    monitors.findVariable("camera_service_prompted")?.update(true, true, true)

                    awaitPermissionRequest(JGOAppPermission.CAMERA)
                }
                "bluetooth" -> {
                    PersistentSettings.write(
                        settings.edit(),
                        JGOSettingKey.PROMPTED_BLUETOOTH_PERMISSION,
                        BooleanValue(true),
                    )
                    settings.bluetoothPrompted = true

                    monitors.findVariable("bluetooth_service_prompted")?.update(true, true, true)

                    // Bluetooth enablement is awaited only when the returned level includes
                    // foreground access.
                    if (!locationPrompted) {
                        val newAccessLevel = awaitPermissionRequest(JGOAppPermission.BLUETOOTH)
                        if (newAccessLevel.includesForegroundAccess) {
                            systemSettings.awaitBluetoothEnabled()
                        }
                    }
                    locationPrompted = true
                }
            }
        }
    }

    companion object {
        private const val TAG = "JGOAppPermissions"
    }
}
