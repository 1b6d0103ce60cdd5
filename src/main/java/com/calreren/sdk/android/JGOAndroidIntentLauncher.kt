/*
 * Builds an intent for each platform action and passes it to start, which picks the launching
 * context when it runs. Download and AppReviewRequest are handled by system services and return
 * before start. The review flow needs a shown activity, while the other actions do not. An action
 * of any other type is only logged as a warning.
 */
package com.calreren.sdk.android

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.Settings
import com.calreren.sdk.AddToCalendar
import com.calreren.sdk.AppReviewRequest
import com.calreren.sdk.Dial
import com.calreren.sdk.Download
import com.calreren.sdk.Email
import com.calreren.sdk.JGOAction
import com.calreren.sdk.MapLocation
import com.calreren.sdk.OpenUri
import com.calreren.sdk.Sms
import com.calreren.sdk.infra.ActivityResultInteractor
import com.calreren.sdk.infra.Logger3
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Turns the platform actions into Android intents and starts them from the current activity (or
 * the application, as a new task, when no activity is shown).
 */
class JGOAndroidIntentLauncher(
    private val interactor: ActivityResultInteractor,
    private val application: Application,
    private val logger: Logger3,
    private val notificationManager: Any?,
) {
    /** Starts [action]; throws ActivityNotFoundException when no app takes it. */
    fun launch(action: JGOAction) {
        // With both coordinates and no zoom, MapLocation gives geo:lat,lng?z=15; otherwise it
        // becomes a geo:0,0 search for the encoded query, or an empty one. The calendar
        // description joins notes and url with a newline and drops whichever is null.
        val intent = when (action) {
            is Dial -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.tel))
            is Sms -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + action.recipient))
                .putExtra("sms_body", action.message)
            is Email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + action.mailto))
                .putExtra(Intent.EXTRA_SUBJECT, action.mailSubject)
                .putExtra(Intent.EXTRA_TEXT, action.mailMessage)
            is OpenUri -> Intent(Intent.ACTION_VIEW, Uri.parse(action.uri))
            is MapLocation -> Intent(Intent.ACTION_VIEW, Uri.parse(
                if (action.lat != null && action.lng != null) "geo:${action.lat},${action.lng}?z=${action.zoom ?: 15}"
                else "geo:0,0?q=" + Uri.encode(action.query ?: "")))
            is AddToCalendar -> Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, action.title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, action.startInstant?.millis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, action.endInstant?.millis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, action.allDay)
                .putExtra(CalendarContract.Events.HAS_ALARM, action.alarm)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, action.location)
                .putExtra(CalendarContract.Events.DESCRIPTION, listOfNotNull(action.notes, action.url).joinToString("\n"))
            is Download -> {
                // The file goes to the app's external files directory under the action's filename.
                // Its notification shows while downloading and after it completes.
                val request = DownloadManager.Request(Uri.parse(action.uri))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(application, null, action.filename)
                (application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                // DownloadManager runs the download itself, so there is no intent to start.
                return
            }
            is AppReviewRequest -> {
                // Without a shown activity the review request is dropped without a log.
                val activity = interactor.currentActivity ?: return
                val manager = ReviewManagerFactory.create(application)
                // The flow is launched only after the request succeeds; a failed request is
                // ignored. Both steps run asynchronously, after launch has returned.
                manager.requestReviewFlow().addOnSuccessListener { manager.launchReviewFlow(activity, it) }
                return
            }
            else -> return logger.warn("JGOAndroidIntentLauncher") { "Unknown action $action" }
        }
        start(intent)
    }

    /** Opens the app's own page in the system settings. */
    fun openSettings() {
        // Builds the package: URI of this app, which the settings screen uses to find the app's
        // page.
        start(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null)))
    }

    private fun start(intent: Intent) {
        // The activity is read once, so the check and the call use the same one.
        val activity: Activity? = interactor.currentActivity
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; without it Android
        // refuses to start the activity.
        if (activity != null) activity.startActivity(intent)
        else application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
