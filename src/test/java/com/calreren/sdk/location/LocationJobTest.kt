/*
 * ShadowLocationServices records every call the app makes on the fused location and geofencing
 * clients. The tests read that log to find the LocationRequest and the LocationCallback the app
 * passed. They drive the app by calling that callback with fixes they build themselves. The
 * started helper serves a fence list, grants all location permissions and collects dispatched
 * reports. It waits until updates are requested, access is "always" and both server fences are
 * loaded. The tests then check the saved fix, the enter and exit reports, the trigger calls and
 * the geofences registered with the platform.
 */
package com.calreren.sdk.location

import android.Manifest
import android.location.Location
import android.os.Looper
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.infra.JGOAccessLevel
import com.calreren.sdk.infra.JGOAppPermission
import com.calreren.sdk.integration.exampleServer
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.location.fences.JGOFence
import com.calreren.sdk.location.fences.foregroundFences
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportParams
import com.calreren.sdk.util.observeCallback
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The content server's fence list becomes the app's fences; a fused-location update reaches the
 * location handler and the fence manager: the fix is saved and the fence it lies in is entered and
 * registered as one of the closest; a transition then reports the exit.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class LocationJobTest {
    /**
     * Filters the shared log under its lock and returns a new list, so callers can iterate it
     * while proxy calls keep appending.
     */
    private fun calls(name: String) = synchronized(ShadowLocationServices.calls) { ShadowLocationServices.calls.filter { it[0] == name } }

    /** With foreground access the app in the foreground asks for precise updates; stopped, it asks for none. */
    @Test
    fun foregroundAccessAsksForUpdatesWhileTheAppIsInTheForeground() {
        // The log is static, so it is emptied before this test reads it.
        synchronized(ShadowLocationServices.calls) { ShadowLocationServices.calls.clear() }
        TestKeyStore.install()
        // Only fine and coarse location are granted here, not background access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        waitFor("location updates") { calls("requestLocationUpdates").isNotEmpty() }
        // Argument 0 of the latest requestLocationUpdates call is the LocationRequest.
        val request = (calls("requestLocationUpdates").last()[1] as Array<*>)[0] as LocationRequest
        assertEquals(Priority.PRIORITY_HIGH_ACCURACY, request.priority)
        // Pausing and stopping moves the activity out of the foreground.
        activity.pause().stop()
        // Takes the latest request-or-remove call and requires that it be a removal, so a request
        // made after the removal fails the wait.
        waitFor("the updates removed") { synchronized(ShadowLocationServices.calls) {
            ShadowLocationServices.calls.last { it[0] in setOf("requestLocationUpdates", "removeLocationUpdates") }[0] == "removeLocationUpdates" } }
    }

    /** Fixes inside a fence enter it once; a fix far away leaves it. */
    @Test
    fun aFenceIsEnteredOnceAndLeftByTheFixes() {
        val (app, reports, server) = started()
        // Argument 2 of requestLocationUpdates is the callback. Calling it directly stands in for
        // an update from the fused provider.
        val callback = (calls("requestLocationUpdates").last()[1] as Array<*>)[2] as LocationCallback
        val time = System.currentTimeMillis()
        fun fix(latitude: Double, at: Long) = callback.onLocationResult(LocationResult.create(listOf(
            Location("fused").apply { this.latitude = latitude; longitude = -122.0; accuracy = 5f; this.time = at })))
        // Counts reports of the given event that name fence 5, whose label is Lobby.
        fun reported(event: JGOReportEventType) = synchronized(reports) { reports.count { it.event == event && it.description.endsWith("Lobby;5") } }
        // Three fixes at the Lobby center, one second apart. The saved timestamp is in seconds, so
        // time + 2000 ms is expected as (time + 2000) / 1000.
        for (second in 0..2) {
            fix(45.0, time + second * 1000L)
            waitFor("fix $second saved") { app.locationTracker.settings.lastLocation.timestamp == (time + second * 1000L) / 1000 }
        }
        // A latitude of 45.02 is about 2.2 km north of the Lobby center at 45.0, well outside its
        // radius of 100.
        fix(45.02, time + 3000)
        waitFor("the fence exit") { reported(JGOReportEventType.FENCE_EXIT) == 1 }
        // Three fixes inside the fence still give only one enter report.
        assertEquals(1, reported(JGOReportEventType.FENCE_ENTER))
        // Across the enter and the exit, the server saw exactly one trigger call.
        assertEquals(1, server.requests().count { it == "/v2/trigger" })
        server.stop()
    }

    /** The app started against a content server whose fence list holds the circle "Lobby" and a polygon, with "always" location access. */
    private fun started(): Triple<AppContainer, MutableList<ReportParams>, ContentServer> {
        // Fence 5 is a circle of radius 100 centered on the fixes these tests send. Fence 6 is a
        // three-point polygon near latitude 46, about 111 km away.
        val server = exampleServer("fences.json" to """{"fences":[{"id":5,"label":"Lobby","latitude":45.0,"longitude":-122.0,"radius":100},""" +
            """{"id":6,"label":"Pool","points":[[46.0,-122.0],[46.0,-121.99],[46.01,-121.99]]}]}""")
        TestKeyStore.install()
        // Background permission is granted as well, which the "always" access wait below depends
        // on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val app = AppContainer.getInstance()
        // The server URL is set before the activity is set up, so startup fetches from this
        // server.
        app.httpClient.settings.serverUrl = server.baseUrl()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val reports = mutableListOf<ReportParams>()
        // Every dispatched report is cast to ReportParams and collected under the list's lock,
        // because dispatch and the test's reads can run on different threads.
        app.reportManager.dispatcher.observeCallback { synchronized(reports) { reports += it as ReportParams } }
        waitFor("location updates") { calls("requestLocationUpdates").isNotEmpty() }
        waitFor("background location access") { app.actionRouter.getAccessLevel(JGOAppPermission.LOCATION) == JGOAccessLevel.ALWAYS }
        // Feeding fixes before both fences are loaded could miss the enter event, so setup waits
        // for fence ids 5 and 6.
        waitFor("the server's fences") { app.geofenceManager.foregroundFences.keys == setOf("5", "6") }
        return Triple(app, reports, server)
    }

    @Test
    fun fixIsSavedFenceEnteredThenExitReported() {
        val (app, reports, server) = started()
        // Here callback is the whole argument array of the latest request, and index 2 holds the
        // LocationCallback.
        val callback = calls("requestLocationUpdates").last()[1] as Array<*>
        val location = Location("fused").apply { latitude = 45.0; longitude = -122.0; accuracy = 5f; time = System.currentTimeMillis() }
        (callback[2] as LocationCallback).onLocationResult(LocationResult.create(listOf(location)))

        waitFor("the fence enter") { synchronized(reports) { reports.any { it.event == JGOReportEventType.FENCE_ENTER && it.description == "enter Lobby;5" } } }
        // The saved timestamp is the fix's millisecond time divided by 1000.
        assertEquals(location.time / 1000, app.locationTracker.settings.lastLocation.timestamp)
        // The fences nearest the fix are registered with the platform.
        waitFor("the closest fences registered") { calls("addGeofences").isNotEmpty() }
        val request = (calls("addGeofences").last()[1] as Array<*>)[0] as GeofencingRequest
        // Both server fences are registered, since only two exist.
        assertEquals(setOf("5", "6"), request.geofences.map { it.requestId }.toSet())
        // The saved fix is read back as a map; its latitude is a Float, so it is compared with
        // 45.0f.
        val saved = app.locationTracker.store.getOrCreateVariable("last_location_fix", com.calreren.sdk.monitor.ObjectVariableType.INSTANCE, null, false).evaluateDefault() as Map<*, *>
        assertEquals(45.0f, saved["latitude"])

        // The change makes the app fetch the fence list again; the server's list stays the app's fences.
        Thread.sleep(1000)
        // Idling the main looper runs whatever was posted to it during the sleep.
        shadowOf(Looper.getMainLooper()).idle()
        // Crosses fence 5 with a fix at 45.01, timestamped one second after the first fix.
        app.locationTracker.onFenceCrossing(setOf("5"), LocationFix(45.01f, -122.0f, 0f, 5f, 0f, 0f, location.time / 1000 + 1, null), false)
        // Asserted without waiting, so the exit report must already be dispatched when
        // onFenceCrossing returns.
        assertTrue(synchronized(reports) { reports.any { it.event == JGOReportEventType.FENCE_EXIT && it.description == "exit Lobby;5" } })
        // After the exit, fence 5's status is outside.
        assertEquals(JGOFence.FENCE_STATUS_OUTSIDE, app.geofenceManager.foregroundFences["5"]!!.status)
        server.stop()
    }
}
