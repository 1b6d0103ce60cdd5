/*
 * Two tests call JGOPushIntentService's Firebase callbacks directly on a Robolectric-built
 * service. The first starts the main activity and records every report. It then sends a token, a
 * visible push and a push without a message, checking the stored token, the channel, the
 * notification text and its deep link, and that the silent push is reported but adds no
 * notification. The second runs the app against a local ContentServer, posts a push for another
 * scene, destroys the running activity and starts a new one from the notification's saved intent.
 * That new activity must load the scene from the server.
 */
package com.calreren.sdk.android.notifications

import android.app.NotificationManager
import android.content.Context
import com.calreren.app.TestKeyStore
import com.calreren.sdk.JGOPushIntentService
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.integration.startedAgainst
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import java.io.File
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportParams
import com.calreren.sdk.util.observeCallback
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Firebase's callbacks on the push service: a token is stored, a data push is shown, a silent one only reported. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationJobTest {
    @Test
    fun tokenIsStoredDataPushIsShownSilentPushIsReported() {
        TestKeyStore.install()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val app = AppContainer.getInstance()
        val reports = mutableListOf<ReportParams>()
        // The observer is registered before the service runs, so no report is missed.
        app.reportManager.dispatcher.observeCallback { reports += it as ReportParams }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val system = shadowOf(manager)
        // The service is not taken through its lifecycle, because the test calls its callbacks on
        // the instance directly.
        val service = Robolectric.buildService(JGOPushIntentService::class.java).get()

        service.onNewToken("token-1")
        waitFor("the token") { app.uiRoot.pushNotifier.settings.pushToken == "token-1" }
        // The channel must exist once the token has been handled.
        assertNotNull(manager.getNotificationChannel("CalrerenChannelId"))

        service.onMessageReceived(push("message" to "Table ready", "sceneId" to "offers", "contentId" to "c7", "smsKeyword" to "GO"))
        waitFor("the notification") { system.allNotifications.isNotEmpty() }
        val shown = system.allNotifications.single()
        assertEquals("CalrerenChannelId", shown.channelId)
        assertEquals("Table ready", shown.extras.getString("android.text"))
        // The deep link is the data of the intent saved in the notification's PendingIntent.
        val link = shadowOf(shown.contentIntent).savedIntent.data!!
        assertEquals("notification", link.scheme)
        // Each push field comes back as a query parameter of the same name.
        assertEquals(listOf("offers", "c7", "GO"), listOf("sceneId", "contentId", "smsKeyword").map { link.getQueryParameter(it) })

        // This push has no "message" key, which makes it the silent case.
        service.onMessageReceived(push("sceneId" to "offers"))
        waitFor("the silent push report") { reports.any { it.event == JGOReportEventType.PUSH && it.description.contains("silent") } }
        // The count is still one, so the silent push posted nothing.
        assertEquals(1, system.allNotifications.size)
    }

    @Test
    fun aNotificationTapOpensItsSceneInTheRunningApp() {
        val server = ContentServer(File("example"), 0)
        server.start()
        try {
            val first = startedAgainst(server)
            waitFor("the start scene") { "Welcome" in StartedScene.screen(first.get()) }
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            Robolectric.buildService(JGOPushIntentService::class.java).get()
                .onMessageReceived(push("message" to "Second ready", "sceneId" to "second"))
            waitFor("the notification") { shadowOf(manager).allNotifications.isNotEmpty() }
            // The tap's NEW_TASK|CLEAR_TASK intent: Android ends the task's activity and creates a new one.
            val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
            // A push without a content id links to the scene alone.
            assertNull(tap.data!!.getQueryParameter("contentId"))
            // The first activity is destroyed before the tap intent starts a new one, as the
            // NEW_TASK|CLEAR_TASK flags would do on a device.
            first.pause().stop().destroy()
            // The new activity gets the notification's intent, so it starts from the deep link.
            val second = Robolectric.buildActivity(JGOMainActivity::class.java, tap).setup().get()
            waitFor("the linked scene") { "Second scene" in StartedScene.screen(second) }
            // This confirms the scene was fetched from the server, not only shown.
            assertTrue("/v2/scene/second" in server.requests())
        } finally {
            server.stop()
        }
    }

    /**
     * Every push carries "calreren" set to true and a title. Because Map + lets the right side
     * win, a caller could override either key.
     */
    private fun push(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("calreren" to "true", "title" to "Hi") + data).build()
}
