/*
 * Builds a scene with three boxes: two prompt for the location and Bluetooth services, and one
 * opens the app's settings page. Local helpers play the user's part. One grants the requested
 * permissions and sends the activity through pause and resume. Another skips permission request
 * activities to find the next screen started for a result. The test checks the app's state
 * variables, the settings intents and their request codes, and the "x-bluetooth" header the web
 * client sends to a local example server once Bluetooth is on and allowed.
 */
package com.calreren.sdk.android

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.test.platform.app.InstrumentationRegistry
import com.calreren.sdk.integration.exampleServer
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** PROMPT_FOR_SERVICES asks for location or Bluetooth, then sends the user to the settings screen that switches it on; OPEN_SETTINGS opens the app's page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PermissionPromptJobTest {
    @Test
    fun promptsLeadToLocationBluetoothAndAppSettings() {
        val s = StartedScene(mapOf("services" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "box", "id": "location", "top": 30, "width": 100, "height": 20, "attachedAction": ["PROMPT_FOR_SERVICES", "location"]},
            {"type": "box", "id": "bluetooth", "top": 60, "width": 100, "height": 20, "attachedAction": ["PROMPT_FOR_SERVICES", "bluetooth"]},
            {"type": "box", "id": "settings", "top": 90, "width": 100, "height": 20, "attachedAction": ["OPEN_SETTINGS"]}]}"""))
        val screen = shadowOf(s.activity)
        // Reads a variable's default value, which is where the app records the outcome of each
        // prompt.
        fun variable(name: String) = s.app.requestFactory.findVariable(name)!!.evaluateDefault()
        // The system prompt for [permissions]: the user allows them and comes back to the app.
        fun allow(vararg permissions: String) {
            // Polls until the last permission request names exactly these permissions in this
            // order.
            waitFor("the prompt") { screen.lastRequestedPermission?.requestedPermissions?.contentEquals(permissions) == true }
            shadowOf(s.activity.application).grantPermissions(*permissions)
            // IntArray(size) is all zeros, and PERMISSION_GRANTED is 0, so every permission is
            // reported as granted.
            s.activity.onRequestPermissionsResult(screen.lastRequestedPermission.requestCode, permissions, IntArray(permissions.size))
            // Pausing and resuming mimics the system prompt closing and the app coming back to the
            // foreground.
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(s.activity); callActivityOnResume(s.activity) }
        }
        fun settingsScreen(): ShadowActivity.IntentForResult {
            var started: ShadowActivity.IntentForResult? = null
            // Requesting permissions also starts an activity for result. Those entries are taken
            // off the queue and skipped, so only the next screen is returned.
            waitFor("a settings screen") { screen.nextStartedActivityForResult?.takeIf { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.also { started = it } != null }
            return started!!
        }

        // Location providers off: once allowed, the app asks to open the location settings.
        val locations = shadowOf(s.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With both providers off, location services count as switched off once permission is
        // granted.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        s.tap("location")
        allow(Manifest.permission.ACCESS_FINE_LOCATION)
        waitFor("the location level") { variable("location_authorization") == "foreground" }
        var ask: AlertDialog? = null
        // takeIf isShowing keeps a dialog that was already closed from matching.
        waitFor("the location dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }.also { ask = it } != null }
        ask!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val location = settingsScreen()
        // The location settings screen is expected with request code 818.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS to 818, location.intent.action to location.requestCode)

        // Bluetooth off: once allowed, the app asks the system to switch it on.
        shadowOf(s.activity.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        s.tap("bluetooth")
        // Both permissions must be asked for together, in this order.
        allow(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        waitFor("Bluetooth allowed") { variable("bluetooth_service_accepted") == true }
        val enable = settingsScreen()
        // The request to switch Bluetooth on is expected with request code 816.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE to 816, enable.intent.action to enable.requestCode)
        // The OK result alone does not turn the adapter on. That happens on the next line.
        screen.receiveResult(enable.intent, Activity.RESULT_OK, null)
        // Bluetooth switched on and allowed: the server calls say it is on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The state-change broadcast is delivered on the main looper, so idling handles it before
        // the server call.
        s.activity.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        val server = exampleServer()
        try {
            s.app.httpClient.settings.serverUrl = server.baseUrl()
            // runCatching ignores the call's own result or failure; only the headers the server
            // received matter.
            runBlocking { runCatching { s.app.webClient.makeFencesRequest() } }
            assertEquals("on", server.lastRequestHeaders()["x-bluetooth"])
        } finally {
            // The server is stopped in finally even when the assertion fails.
            server.stop()
        }

        s.tap("settings")
        var page: Intent? = null
        // The app's settings page is started without a result, so it is read from the
        // application's queue of started activities.
        waitFor("the app's settings page") { shadowOf(s.activity.application).nextStartedActivity?.takeIf { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }.also { page = it } != null }
        // The page is chosen by a "package:" uri holding the package name.
        assertEquals("package:${s.activity.packageName}", page!!.dataString)
    }
}
