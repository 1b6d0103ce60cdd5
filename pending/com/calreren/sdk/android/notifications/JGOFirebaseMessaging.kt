/*
 * Hooks three callbacks onto MessageReceivingService when an instance is built. New tokens go to
 * the push notifier and, from API 26, create a default-importance notification channel. Incoming
 * pushes marked for this SDK become a PushMessage and are offered to the push notifier; if it does
 * not consume them, they become a notification that opens the app's main activity. Deleted-message
 * events are recorded as push reports. A push runs in this order: parse the data map, fill a blank
 * title, let the notifier consume it, drop silent pushes, build the intent, then launch a
 * coroutine that may download an image and, on the main dispatcher, plays an asset sound and posts
 * the notification.
 */
package com.calreren.sdk.android.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.RemoteMessage
import com.calreren.sdk.R
import com.calreren.sdk.android.immutableFlag
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.JGOContentId
import com.calreren.sdk.box.JGOSceneId
import com.calreren.sdk.box.PushMessage
import com.calreren.sdk.infra.AndroidEventTracker
import com.calreren.sdk.infra.AppServices
import com.calreren.sdk.infra.Logger
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.ui.AppViewModel
import com.calreren.sdk.ui.JGOImageCaptureScale
import com.calreren.sdk.ui.tasks.launch
import helpers.Preconditions
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import t0.e0_2
import t0.g0_2
import t0.i0_2

/**
 * Notifications handler for Android
 */
internal class JGOFirebaseMessaging(
    val appContext: Context,
    private val appViewModel: AppViewModel,
    val logger: Logger,
    val interactionState: ViewInteractionState,
    private val notificationManager: NotificationManagerService,
    private val report: AppReport,
    private val eventTracker: AndroidEventTracker,
    private val executor: SdkDispatchers,
) {

    init {
        // The handlers are registered in init, so none of this runs until an instance has been
        // constructed.
        MessageReceivingService.onNewToken.add { token: String ->
            appViewModel.pushNotifier.onNewToken(token)
            // If API level is greater than/equal to 26 then we need to create a notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // this can repeat on every token refresh; the channel takes its name from the
                // app_name string.
                val channel = NotificationChannel(
                    CONSTANT_CHANNEL_ID,
                    appContext.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                val manager = appContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                manager.createNotificationChannel(channel)
            }
        }

        MessageReceivingService.onMessageReceived.add { remoteMessage: RemoteMessage ->
            // Calreren pushes include a 'calreren' field
            val calreren = remoteMessage.data["calreren"]
            // Only pushes whose "calreren" field reads "true" in any letter case go on. A missing
            // field or any other value drops the message without logging or reporting it.
            if (calreren?.toBoolean() != true) return@add
            // The whole data map is kept so the coroutine below can still read its "sound" key
            // after this callback returns.
            val bundle = remoteMessage.data
            with(logger) {
                // The info line is written once per key, each time next to that key's value at
                // debug level.
                bundle.keys.forEach { key ->
                    info(TAG, null) { "Received message > app active? ${interactionState.isAppActive()}" }
                    debug(TAG) { "....." + key + ": " + bundle[key] }
                }

                // add all the pulled data to create our push message object
                val title = bundle["title"] ?: ""
                // A blank message becomes null here, which later marks the push as silent unless
                // the notifier consumes it.
                val message = bundle["message"]?.takeIf { it.isNotBlank() }
                val sceneId = JGOSceneId.fromString(bundle["sceneId"])
                val contentId = JGOContentId.fromString(bundle["contentId"])
                val smsKeyword = bundle["smsKeyword"]
                val image_url = bundle["image_url"]
                // vars is null when the field is missing, and also when decoding or conversion
                // throws IllegalArgumentException (kotlinx.serialization's SerializationException
                // is a subclass), so a malformed vars string never stops the push.
                val vars = bundle["vars"]?.let { varsString ->
                    try {
                        // Parse as a map of key:value.
                        Preconditions.toVarsMap(
                            JsonParser.json.decodeFromString(
                                JsonObject.serializer(),
                                varsString
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                // Declared var because a blank title is replaced below through copy.
                var pushMessage = PushMessage(title, message, sceneId, contentId, smsKeyword, image_url, vars)
                if (title.isBlank()) {
                    // Fall back to the app name for the title.
                    val appName = try {
                        appContext.getString(R.string.app_name)
                    } catch (e: Exception) {
                        // Fall back to jgo_app_name
                        try {
                            appContext.getString(R.string.jgo_app_name)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    pushMessage = pushMessage.copy(title = appName)
                }

                // Do not display a notification if `appViewModel.pushNotifier` consumes the push.
                if (appViewModel.pushNotifier.onPushReceived(pushMessage)) return@add

                // Otherwise, continue on and show the push notification.
                val sceneIdFinal = pushMessage.sceneId
                val messageFinal = pushMessage.message
                // This check comes after the notifier, so a consumer still receives silent pushes.
                // For example, a push with a sceneId but a whitespace-only message is reported
                // here and shows nothing.
                if (sceneIdFinal == null || messageFinal.isNullOrBlank()) {
                    // If there is no scene id or message, we don't display a push.
                    report.log(
                        JGOReportEventType.PUSH,
                        "Received a silent push, no notification will be shown"
                    )
                    return@add
                }

                // Create a new intent that opens the main activity for the notification.
                val activityClass = try {
                    // The activity is looked up by name at runtime, so the host app's activity is
                    // used whenever that class is present.
                    Class.forName("com.calreren.app.MainActivity")
                } catch (e: ClassNotFoundException) {
                    // Default to this if we cannot find the user's version of the main activity
                    JGOMainActivity::class.java
                }
                val notificationIntent = Intent.makeMainActivity(
                    ComponentName(appContext, activityClass)
                ).apply {
                    // NEW_TASK lets the activity start from this non-activity context, and
                    // CLEAR_TASK clears any existing task for it before it opens.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // The routing values travel as query parameters on the intent's data URI. For
                // example, scene home, content c1 and keyword hi build
                // notification:?sceneId=home&contentId=c1&smsKeyword=hi.
                val uri = Uri.Builder()
                    // Add the notification scheme.
                    .scheme("notification")
                    // Add the scene id
                    .appendQueryParameter("sceneId", sceneIdFinal.value)
                    // Add the optional content id
                    .appendQueryParameter(
                        "contentId",
                        pushMessage.contentId?.value
                    )
                // Add the optional SMS keyword
                pushMessage.smsKeyword?.let {
                    // uri is still the builder at this point, so the keyword joins the same query
                    // before build() runs.
                    uri.appendQueryParameter("smsKeyword", it)
                }
                notificationIntent.setData(uri.build())
                // The code reads lastId and then stores lastId + 1, so each shown push gets a new
                // id. For example, lastId 4 posts id 4 and leaves 5. The same id is the
                // PendingIntent request code, so pushes with equal intents still get separate
                // pending intents.
                val notificationId = notificationManager.lastId
                notificationManager.lastId = notificationId + 1
                val contentIntent = PendingIntent.getActivity(
                    appContext,
                    notificationId,
                    notificationIntent,
                    immutableFlag,
                )

                // we create and set the notificationBuilder for the new notification
                logger.debug(TAG) { "....notificationIntent= $notificationIntent" }
                // The builder uses the same channel id that the token callback creates.
                val notificationBuilder = i0_2(appContext, CONSTANT_CHANNEL_ID)
                notificationBuilder.d(Notification.FLAG_AUTO_CANCEL, true)
                notificationBuilder.g = contentIntent
                notificationBuilder.f = i0_2.b(messageFinal)
                notificationBuilder.c(pushMessage.title)
                notificationBuilder.B.icon = R.drawable.jgo_ic_notification

                // The download runs in a coroutine, so this callback returns before the
                // notification exists; the builder and notificationId are captured for use inside
                // it.
                executor.launch {
                    // Download the image, if it exists.
                    val imageUrl = pushMessage.imageUrl?.takeIf { it.isNotBlank() }
                    val image = if (imageUrl != null) {
                        logger.info(TAG, null) { "Downloading image for notification: $imageUrl" }
                        // A null result, whether from a failed download or no URL at all, sends
                        // the code to the text-only branch below.
                        val response = AppServices.get().networkManager.loadBitmap(
                            imageUrl,
                            null,
                            JGOImageCaptureScale.CONTAIN,
                        )
                        if (response == null) {
                            logger.error(TAG, null) { "Image download failed: $imageUrl" }
                        } else {
                            logger.debug(TAG) { "Image download succeeded: $imageUrl" }
                        }
                        response
                    } else {
                        null
                    }
                    // Each branch sets exactly one style on the builder, and the choice depends
                    // only on whether a bitmap was obtained.
                    if (image == null) {
                        // Text-only.
                        notificationBuilder.f(
                            g0_2().apply {
                                this.b = i0_2.b(pushMessage.message)
                            }
                        )
                    } else {
                        // Image
                        notificationBuilder.e(image)
                        notificationBuilder.f(
                            e0_2().apply {
                                this.b = IconCompat(1).apply {
                                    this.b = image
                                }
                                this.c = null
                                this.d = true
                            }
                        )
                    }

                    // The notification is built, the sound played and the notification posted on
                    // the main dispatcher.
                    withContext(executor.main()) {
                        val notification = notificationBuilder.a()

                        // Try to play the notification sound and record whether it succeeded.
                        val playerSuccess = eventTracker.run {
                            val sound = bundle["sound"]
                            if (!sound.isNullOrEmpty()) {
                                try {
                                    // Stop any further playback
                                    mediaPlayer?.run {
                                        if (isPlaying) {
                                            stop()
                                            release()
                                        }
                                    }
                                    // load in the sound
                                    mediaPlayer = MediaPlayer().apply {
                                        val afd =
                                            context.assets.openFd(sound)
                                        setDataSource(
                                            afd.fileDescriptor,
                                            afd.startOffset,
                                            afd.length
                                        )
                                        // The descriptor may be closed once setDataSource has
                                        // returned.
                                        afd.close()
                                        prepare()
                                        setVolume(1f, 1f)
                                        // start playing it immediately
                                        start()
                                    }
                                    true
                                } catch (e: Exception) {
                                    false
                                }
                            } else {
                                false
                            }
                        }

                        // If playing the sound failed, fall back to the default notification sound and lights.
                        notification.flags = Notification.FLAG_AUTO_CANCEL
                        // The default sound and lights are added only when no custom sound
                        // started, so a push never triggers both.
                        if (!playerSuccess) {
                            notification.defaults =
                                notification.defaults or Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS
                        }

                        logger.info(TAG, null) { "....soundPlayed Successful? $playerSuccess" }
                        // The tag and notificationId together identify this notification, so a
                        // later notify or cancel with the same pair targets it.
                        notificationManager.notify(
                            // Tag the notification by its scene and content.
                            "scene:" + pushMessage.sceneId + "+content:" + pushMessage.contentId.toString(),
                            notificationId,
                            notification,
                        )
                    }
                }
            }
        }

        // The notice is recorded through the notifier's own report, not through this class's
        // report field.
        MessageReceivingService.onDeletedMessages.add { _: Unit ->
            appViewModel.pushNotifier.report.record(
                JGOReportEventType.PUSH,
                "Received deleted messages notification",
            )
        }
    }

    companion object {
        private const val TAG = "f"
        /**
         * The token callback's channel and every notification builder share this id, so
         * notifications post to the channel created here.
         */
        private const val CONSTANT_CHANNEL_ID = "CalrerenChannelId"
    }
}
