/*
 * Starts the main activity and then pauses and stops it, which must leave exactly one scheduled
 * alarm. The test checks the alarm's type and repeat interval, then fires its PendingIntent and
 * counts the updates the app container's scheduler emits.
 */
package com.calreren.sdk.android

import android.app.AlarmManager
import android.content.Context
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.util.observeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Leaving the app schedules the 7 h inexact alarm; when it fires, the scheduler ticks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AlarmTickJobTest {
    @Test
    fun stoppingTheAppSchedulesTheAlarmWhichTicksTheScheduler() {
        // The main activity's encrypted settings need the key store provider before setup runs.
        TestKeyStore.install()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup().pause().stop()
        var ticks = 0
        // The observer is added after setup, so the count covers only ticks from here on.
        AppContainer.getInstance().scheduler.updates.observeCallback { ticks++ }
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails if stopping scheduled no alarm or more than one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type)
        // 7 × 60 × 60 × 1000 = 25,200,000 ms.
        assertEquals(7 * 60 * 60 * 1000L, alarm.interval)

        alarm.operation!!.send()
        // Delivery of the fired intent runs on the main looper, and idling runs it so the tick has
        // happened before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, ticks)
    }
}
