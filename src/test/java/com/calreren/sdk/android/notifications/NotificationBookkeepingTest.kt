/*
 * Posts three notifications through a TrackingNotificationManager that wraps the system
 * NotificationManager, then cancels one. It checks both the manager's per-tag id sets and what the
 * shadow system manager still holds.
 */
package com.calreren.sdk.android.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBookkeepingTest {
    @Test
    fun tracksPostedIdsByTagUntilCancelled() {
        val app = RuntimeEnvironment.getApplication()
        val system = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val manager = TrackingNotificationManager(system)
        // A small icon is set because posting a notification without one fails.
        val notification = Notification.Builder(app, "CalrerenChannelId").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        manager.postNotification("scene", 1, notification)
        manager.postNotification("scene", 2, notification)
        manager.postNotification("other", 1, notification)
        // cancelNotification takes the id first and the tag second, the reverse of
        // postNotification.
        manager.cancelNotification(1, "scene")

        assertEquals(setOf(2), manager.getIdsForTag("scene"))
        assertEquals(setOf(1), manager.getIdsForTag("other"))
        // A tag that was never posted gives an empty set, not null.
        assertEquals(emptySet<Int>(), manager.getIdsForTag("never"))
        // Ids are scoped by tag, so ("other", 1) survives cancelling ("scene", 1) and two
        // notifications remain.
        assertEquals(2, shadowOf(system).size())
        assertNull(shadowOf(system).getNotification("scene", 1))
    }
}
