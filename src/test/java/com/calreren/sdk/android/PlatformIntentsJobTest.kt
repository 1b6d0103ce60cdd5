/*
 * Builds a scene of eight buttons, one for each action array, and taps them in order. Each of the
 * first six must start one activity whose action, data and extras come from the array's elements.
 * The seventh must enqueue a single DownloadManager request for its URL. The eighth must store a
 * date in the "app_review_requested" variable.
 */
package com.calreren.sdk.android

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.sceneOfActions
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A scene's buttons run the platform actions: each becomes the intent another app takes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlatformIntentsJobTest {
    /**
     * The order matters: the assertions below refer to these entries by position.
     */
    private val actions = listOf(
        """["TEL", "5550100"]""",
        """["EMAIL", "desk@calreren.example", "Hello", "Body"]""",
        """["SMS", "5550100", "JOIN"]""",
        """["OPEN_APP", "calreren://offers"]""",
        """["MAP", "Lobby", 45.5, -122.5, 12]""",
        """["ADD_TO_CALENDAR", "Show", "2026-01-02T20:00:00Z"]""",
        """["DOWNLOAD", "http://127.0.0.1:9/menu.pdf"]""",
        """["REQUEST_APP_REVIEW"]""",
    )

    @Test
    fun sceneButtonsLaunchDialEmailSmsUriMapCalendarDownloadAndReview() {
        // The main activity needs the key store provider before setup.
        TestKeyStore.install()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val app = AppContainer.getInstance()
        val buttons = app.sceneOfActions(*actions.toTypedArray())
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Only the first six actions start an activity. Each tap waits for and takes exactly one
        // started intent.
        val intents = buttons.take(6).map { button ->
            button.tap()
            var intent: Intent? = null
            waitFor("the intent of ${button.submitTarget!!.actionType}") { started.nextStartedActivity?.also { intent = it } != null }
            intent!!
        }
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_INSERT), intents.map { it.action })
        // The MAP latitude, longitude and zoom become "geo:45.5,-122.5?z=12". The name "Lobby" is
        // not part of the data string.
        assertEquals(listOf("tel:5550100", "mailto:desk@calreren.example", "smsto:5550100", "calreren://offers", "geo:45.5,-122.5?z=12"), intents.take(5).map { it.dataString })
        // For both EMAIL and SMS the third element becomes the text extra: the subject for EMAIL,
        // and "sms_body" for SMS.
        assertEquals("Hello" to "JOIN", intents[1].getStringExtra(Intent.EXTRA_SUBJECT) to intents[2].getStringExtra("sms_body"))
        assertEquals("Show", intents[5].getStringExtra("title"))
        // The ADD_TO_CALENDAR timestamp, read as UTC, is 1767384000000 ms since the epoch.
        assertEquals(1767384000000L, intents[5].getLongExtra("beginTime", 0))

        buttons[6].tap()
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Waits for exactly one enqueued request.
        waitFor("the download") { downloads.requestCount == 1 }
        // The request's id is not known in advance, so ids 0 to 2 are tried and the first that
        // exists is used. firstNotNullOf throws if none exists.
        assertEquals("http://127.0.0.1:9/menu.pdf", org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowDownloadManager.ShadowRequest>((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString())

        buttons[7].tap()
        val asked = app.requestFactory.getOrCreateVariable("app_review_requested", com.calreren.sdk.monitor.DateVariableType.INSTANCE, null, false)
        // The wait ends once the review action has stored a value in the variable.
        waitFor("the review request") { asked.evaluateDefault() != null }
        assertNotNull(asked.evaluateDefault())
    }
}
