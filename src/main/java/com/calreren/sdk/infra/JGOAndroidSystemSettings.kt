/*
 * Tracks Bluetooth power state, asks the user to turn Bluetooth on, and prompts for location
 * settings when a location provider is off. Bluetooth state is published two ways, as a string
 * variable in the repository and as a boolean state flow, and is refreshed at construction and on
 * every adapter state broadcast. awaitBluetoothEnabled suspends on a stored continuation that the
 * activity-result subscription resumes. That same pending continuation makes the resume listener
 * hold back the location prompt while the Bluetooth request is open.
 */
package com.calreren.sdk.infra

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.ui.Message
import com.calreren.sdk.util.observeValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private const val LOCATION_SETTINGS_REQUEST_CODE = 818
/**
 * Only this code is matched by the result subscription to resume a waiting Bluetooth request.
 */
private const val BLUETOOTH_REQUEST_CODE = 816

class JGOAndroidSystemSettings(
    appContext: Application,
    private val activityInteractor: ActivityResultInteractor,
    variableRepository: VariableRepository,
    observers: ObserverHolder,
    private val logger: Logger3,
    private val dialogs: Dialogs,
) : SystemSettings {
    private val application = appContext
    /**
     * Holds at most one waiting Bluetooth request. It is cleared on a matching result, on
     * cancellation, or when no activity is available to show the location prompt.
     */
    private var pendingContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Also false when the state is unknown, because only a definite true maps to true.
     */
    override val bluetoothEnabled = MutableStateFlow(false)

    private val bluetoothStatus = variableRepository.createVariable(
        name = "bluetooth_status",
        type = StringVariableType.INSTANCE,
        defaultValue = "unknown",
    )

    init {
        activityInteractor.onResultCallbacks.subscribe {
            // Results carrying any other request code are ignored.
            if ((it as com.calreren.sdk.android.ui.ActivityResult2).requestCode == BLUETOOTH_REQUEST_CODE) {
                // Resumes with true only for RESULT_OK, then clears the field so a later result
                // cannot resume the same continuation again.
                pendingContinuation?.safeResume(it.resultCode == Activity.RESULT_OK)
                pendingContinuation = null
            }
        }
        appContext.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    reportBluetoothStatus()
                }
            },
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
        )

        observers.observeValue(object : JGOLifecycleListener {
            override fun onResumed() {
                // Returning from the system Bluetooth dialog also triggers a resume, so the
                // location prompt waits until that result has arrived.
                if (pendingContinuation != null) {
                    // A Bluetooth request is still waiting for its activity result
                    return
                }

                // Both providers must be on. With either one off, the prompt appears again on
                // every resume.
                if (areLocationProvidersEnabled()) return

                promptForLocationSettings()
            }
        })

        // Sets the starting status, since no broadcast arrives until the adapter state changes.
        reportBluetoothStatus()
    }

    companion object {
        private const val TAG = "JGOSystemSettings"
    }

    fun promptForLocationSettings() {
        // With no activity to show a dialog on, a waiting Bluetooth request is answered false and
        // released.
        val ctx = activityInteractor.currentActivity ?: run {
            pendingContinuation?.resume(false)
            pendingContinuation = null
            return
        }

        logger.d(TAG) { "Prompting to enable location services" }
        // The xor is true when exactly one provider is on. For example, GPS on and network off
        // asks for high accuracy, while both off asks for location services in general.
        val message = if (isProviderEnabled(LocationManager.GPS_PROVIDER)
            xor isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            "Enable high accuracy location to continue."
        } else {
            "Enable location services to continue."
        }
        // The dialog is built on the UI thread because callers such as the resume listener or a
        // coroutine may run elsewhere.
        ctx.runOnUiThread {
            AlertDialog.Builder(ctx).apply {
                setMessage(message)
                setPositiveButton("Open Settings") { _, _ ->
                    logger.d(TAG) { "Opening location settings" }
                    ctx.startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        LOCATION_SETTINGS_REQUEST_CODE,
                    )
                }
                setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    /**
     * Checks run in order: no adapter gives false after a dialog, no BLE gives false after a
     * dialog, already on gives true, no current activity gives false; otherwise the system enable
     * request is launched.
     */
    override suspend fun awaitBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            logger.w(TAG, null) { "Bluetooth is not supported on this device" }
            dialogs.await(Message("Sorry, Bluetooth is not supported by your device."))
            return false
        }

        val hasFeature = application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!hasFeature) {
            logger.e(TAG, null) { "Bluetooth LE is not supported on this device" }
            dialogs.await(Message("Sorry, Bluetooth LE is not supported by your device."))
            return false
        }

        // A null result, meaning the check was refused or no adapter was found, falls through to
        // the enable request just like false.
        val enabled = safeCheckIfEnabled()
        if (enabled == true) {
            return true
        }

        val currentActivity = activityInteractor.currentActivity ?: return false
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                // Clearing on cancellation stops onResumed from skipping its check, and keeps a
                // later result from resuming a dead continuation.
                pendingContinuation = null
            }
            pendingContinuation = continuation
            currentActivity.startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                BLUETOOTH_REQUEST_CODE,
            )
        }
    }

    /** Prompts for the location settings when a provider is off; the answer shows on a later resume. */
    override suspend fun awaitHighAccuracyLocationEnabled(): Boolean {
        if (!areLocationProvidersEnabled()) promptForLocationSettings()
        // Read immediately after the prompt, so this is usually still false when the prompt was
        // shown.
        return areLocationProvidersEnabled()
    }

    override fun areLocationProvidersEnabled(): Boolean =
        isProviderEnabled(LocationManager.GPS_PROVIDER) &&
        isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    fun isProviderEnabled(provider: String): Boolean {
        // With no current activity this returns false, which makes areLocationProvidersEnabled
        // report false as well.
        val activity = activityInteractor.currentActivity ?: return false
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            manager.isProviderEnabled(provider)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns null in two cases: when a SecurityException blocks the check, and when there is no
     * adapter, through the safe call.
     */
    fun safeCheckIfEnabled(): Boolean? = try {
        BluetoothAdapter.getDefaultAdapter()?.isEnabled
    } catch (e: SecurityException) {
        logger.d(TAG) { "Not allowed to check whether Bluetooth is enabled" }
        null
    }

    fun reportBluetoothStatus() {
        val enabled = safeCheckIfEnabled()
        val status = when (enabled) {
            true -> "powered_on"
            false -> "powered_off"
            null -> "unknown"
        }
        // The update is marked to emit and flagged stale, so each report is published even when
        // the value has not changed.
        bluetoothStatus.update(status, emitUpdate = true, stale = true)
        bluetoothEnabled.value = enabled == true
    }
}
