/*
 * Adapts one target object to lifecycle callbacks, choosing what to do from a Kind chosen at
 * construction. Each callback casts the untyped target to the class that kind expects and calls
 * it, and any kind not handled in that callback does nothing. Several kinds form pairs across
 * callbacks: location and expiration monitoring go off when all views stop and come back on
 * content resume. Sound and the root box follow the same pattern, pausing and resuming with the
 * view.
 */
package com.calreren.sdk.android

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.calreren.sdk.box.AudioSettings
import com.calreren.sdk.box.SceneAudioPlayer
import com.calreren.sdk.infra.JGOAndroidSystemSettings
import com.calreren.sdk.infra.BaseLifecycleListener
import com.calreren.sdk.infra.SceneRoot
import com.calreren.sdk.location.fences.GeofenceManager
import com.calreren.sdk.monitor.BooleanVariableType
import com.calreren.sdk.monitor.SceneExpirationMonitor
import com.calreren.sdk.ui.JGOTray
import com.calreren.sdk.ui.TraySceneController

/**
 * The target is stored untyped, so a target that does not match its kind fails with a
 * ClassCastException only when a callback for that kind fires.
 */
class DispatchingLifecycleListener(private val target: Any, private val kind: Kind) : BaseLifecycleListener() {
    /** Java callers pass the kind by its position in [Kind]. */
    constructor(target: Any, kind: Int) : this(target, Kind.entries[kind])

    /**
     * The Java constructor selects a kind by its position, so reordering or inserting entries
     * changes which behaviour existing Java callers receive.
     */
    enum class Kind {
        LOCATION_MONITOR,
        DEVICE_ALARMS_MANAGER,
        SESSION_CONTROLLER,
        AUDIO_SETTINGS,
        SCENE_AUDIO_PLAYER,
        ANDROID_SYSTEM_SETTINGS,
        BACKGROUND_OVERLAY_MONITOR,
        GEOFENCE_MANAGER,
        SCENE_EXPIRATION_MONITOR,
        TRAY_SCENE_CONTRONLLER,
    }

    override fun onAllViewsStopped() {
        when (kind) {
            // Clearing the foreground flag before updateState lets the monitor reconfigure itself
            // for the background; onContentResumed sets the flag back.
            Kind.LOCATION_MONITOR -> {
                (target as JGOAndroidLocationMonitor).foregroundActive = false
                target.updateState()
            }
            Kind.SCENE_EXPIRATION_MONITOR -> (target as SceneExpirationMonitor).cancelExpirationMonitor()
            else -> {}
        }
    }

    override fun onViewStopped() {
        when (kind) {
            Kind.DEVICE_ALARMS_MANAGER -> {
                val context = target as Context
                val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Request code 0 with the same receiver intent yields the same PendingIntent on
                // every stop, so each call replaces the earlier repeating alarm instead of adding
                // another one.
                val intent = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, JGOAlarmReceiver::class.java),
                    PendingIntentFlags.immutableFlag
                )
                // 1000 × 60 × 60 × 7 = 25,200,000 ms, which is seven hours, for both the first
                // delay and the repeat interval.
                val firstAlarmIntervalMs = 1000L * 60L * 60L * 7L
                val remindIntervalMs = 1000L * 60L * 60L * 7L
                alarmMgr.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + firstAlarmIntervalMs,
                    remindIntervalMs,
                    intent
                )
            }

            // autoPause here pairs with autoResume in onViewStarted, and a null sound pool is
            // skipped in both places.
            Kind.SCENE_AUDIO_PLAYER -> (target as SceneAudioPlayer).soundPool?.autoPause()
            else -> {}
        }
    }

    override fun onViewStarted() {
        when (kind) {
            Kind.SCENE_AUDIO_PLAYER -> (target as SceneAudioPlayer).soundPool?.autoResume()
            else -> {}
        }
    }

    override fun onAppStarted() {
        when (kind) {
            Kind.SESSION_CONTROLLER -> (target as ShakeDetector).start()
            Kind.AUDIO_SETTINGS -> (target as AudioSettings).backgroundState.setVariable("audioEnabled", BooleanVariableType.INSTANCE, true, true)
            Kind.GEOFENCE_MANAGER -> (target as GeofenceManager).inFencesMonitor // read only for the getter's side effect
            Kind.ANDROID_SYSTEM_SETTINGS -> (target as JGOAndroidSystemSettings).reportBluetoothStatus()
            else -> {}
        }
    }

    override fun onContentResumed() {
        when (kind) {
            Kind.LOCATION_MONITOR -> {
                (target as JGOAndroidLocationMonitor).foregroundActive = true
                target.updateState()
            }
            Kind.ANDROID_SYSTEM_SETTINGS -> (target as JGOAndroidSystemSettings).reportBluetoothStatus()
            // With no root scene there is nothing to expire, so the monitor is cancelled;
            // otherwise it restarts.
            Kind.SCENE_EXPIRATION_MONITOR -> {
                val monitor = target as SceneExpirationMonitor
                if (monitor.sceneRoot.rootScene == null) {
                    monitor.cancelExpirationMonitor()
                }
                else {
                    monitor.restartExpirationMonitor()
                }
            }
            // Resumes the root box here and pauses it in onViewPaused; either step is skipped when
            // no root scene or box exists.
            Kind.BACKGROUND_OVERLAY_MONITOR -> (target as SceneRoot).rootScene?.rootBox?.resume()
            else -> {}
        }
    }

    override fun onViewPaused() {
        when (kind) {
            Kind.BACKGROUND_OVERLAY_MONITOR -> (target as SceneRoot).rootScene?.rootBox?.pause()
            else -> {}
        }
    }

    override fun onClearAppData() {
        when (kind) {
            Kind.GEOFENCE_MANAGER -> (target as GeofenceManager).removeDownloadedFences()
            // The monitor is cancelled first so that it cannot act on the pending IDs and keys
            // while they are being cleared.
            Kind.SCENE_EXPIRATION_MONITOR -> {
                val monitor = target as SceneExpirationMonitor
                monitor.cancelExpirationMonitor()
                monitor.pendingSceneIds.clear()
                monitor.pendingTemplateKeys.clear()
            }
            // Resets the tray: no layout, hidden, on the left edge, with a width of 200.
            Kind.TRAY_SCENE_CONTRONLLER -> {
                val trayController = target as TraySceneController
                trayController.updateLayout(null)
                trayController.setVisible(false)
                trayController.edge = JGOTray.Edge.LEFT
                trayController.width = 200f
            }
            else -> {}
        }
    }
}
