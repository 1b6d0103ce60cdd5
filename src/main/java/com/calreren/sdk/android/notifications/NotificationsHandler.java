/*
 * Turns incoming push events into system notifications. The constructor subscribes to the message,
 * token and error observables, so events reach this handler only once it exists. A message that
 * passes the flag check becomes a PushMessage, which the push notifier may consume. Otherwise, if
 * the push has a scene and text, it gets a launch intent whose data URI carries its ids, a fresh
 * id from the notification manager's counter, and an optional image loaded through the executor.
 * Posting happens in the image callback, after the push's sound is tried, under a tag built from
 * scene and content.
 */
package com.calreren.sdk.android.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.calreren.sdk.R;
import com.calreren.sdk.android.PendingIntentFlags;
import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.PushMessage;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.report.JGOReportEventType;

import java.util.Map;

import kotlin.Unit;

import com.calreren.sdk.infra.AppInteractionState;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.SoundPlayer;
import com.calreren.sdk.report.ReportLogger;
import com.calreren.sdk.ui.JGOAppViewModel;
import com.calreren.sdk.ui.tasks.TaskExecutor;
import com.calreren.sdk.util.JGOUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsHandler {
    public final Logger3 logger;
    public final AppInteractionState interactionState;
    public final Context appContext;
    public final ReportLogger report;
    /**
     * Holds the player of the last push sound and the context whose assets supply sound files;
     * playSound stops and replaces that player.
     */
    public final SoundPlayer eventTracker;
    public final TaskExecutor executor;
    public final JGOAppViewModel appViewModel;
    public final BaseNotificationManager notificationManager;

    public NotificationsHandler(Logger3 logger, final AppInteractionState interactionState, final Context appContext, final ReportLogger report, final SoundPlayer eventTracker, final TaskExecutor executor, final JGOAppViewModel appViewModel, final FirebaseMessagingEvents firebaseMessagingEvents, final BaseNotificationManager androidNotificationManager) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(interactionState, "interactionState");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(report, "report");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(appViewModel, "appViewModel");
        Intrinsics.checkNotNullParameter(firebaseMessagingEvents, "firebaseMessagingEvents");
        Intrinsics.checkNotNullParameter(androidNotificationManager, "androidNotificationManager");
        this.logger = logger;
        this.interactionState = interactionState;
        this.appContext = appContext;
        this.report = report;
        this.eventTracker = eventTracker;
        this.executor = executor;
        this.appViewModel = appViewModel;
        this.notificationManager = androidNotificationManager;
        JGOUtils.observeCallback(firebaseMessagingEvents.messageChanges, message -> { onMessageReceived((RemoteMessage) message); return Unit.INSTANCE; });
        JGOUtils.observeCallback(firebaseMessagingEvents.tokenChanges, token -> { onNewToken((String) token); return Unit.INSTANCE; });
        // An error only produces a report entry under PUSH; the error value itself is not
        // inspected.
        JGOUtils.observeCallback(firebaseMessagingEvents.errorChanges, error -> { appViewModel.pushNotifier.reporter.log(JGOReportEventType.PUSH, "Received deleted messages notification"); return Unit.INSTANCE; });
    }

    private static final String TAG = "f";
    /**
     * The same channel id is used to create the channel and to build each notification; on Android
     * O and later a notification is shown only on a channel that exists.
     */
    private static final String CONSTANT_CHANNEL_ID = "CalrerenChannelId";

    /** Hands the new token on and, from Android O, creates the notification channel. */
    private void onNewToken(String token) {
        appViewModel.pushNotifier.onNewToken(token);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CONSTANT_CHANNEL_ID, appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Shows the notification of a push whose "calreren" field reads "true" in any letter case,
     * unless the push notifier takes the push itself. Other pushes are dropped without logging.
     */
    private void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> bundle = remoteMessage.getData();
        // An absent field parses as false, so a push without it stops here.
        if (!Boolean.parseBoolean(bundle.get("calreren"))) {
            return;
        }
        for (String key : bundle.keySet()) {
            logger.info(TAG, null, () -> "Received message > app active? " + interactionState.isActive());
            logger.debug(TAG, null, () -> "....." + key + ": " + bundle.get(key));
        }
        // A missing title becomes empty, and a missing or blank message becomes null; a message of
        // three spaces, for example, is null from here on.
        String title = bundle.get("title") == null ? "" : bundle.get("title");
        String message = bundle.get("message") == null || bundle.get("message").trim().isEmpty() ? null : bundle.get("message");
        String vars = bundle.get("vars");
        // The title falls back to the app name, then to jgo_app_name, before the push notifier
        // sees the push.
        if (title.trim().isEmpty()) {
            try {
                title = appContext.getString(R.string.app_name);
            } catch (Exception e) {
                try {
                    title = appContext.getString(R.string.jgo_app_name);
                } catch (Exception e2) {
                    title = "";
                }
            }
        }
        // Scene and content ids are parsed from their strings, and vars only when the field is
        // present; image_url names the image loaded later.
        PushMessage pushMessage = new PushMessage(title, message, SceneId.fromString(bundle.get("sceneId")), ContentId.fromString(bundle.get("contentId")), bundle.get("smsKeyword"), bundle.get("image_url"), vars == null ? null : NotificationImagesKt.parsePushVars(vars));
        // No notification is shown for a push the push notifier consumes.
        if (appViewModel.pushNotifier.onPushReceived(pushMessage)) {
            return;
        }
        // A push with no scene id or no text is silent: the push notifier has seen it, but there
        // is nothing to open or show.
        if (pushMessage.sceneId == null || pushMessage.message == null || pushMessage.message.trim().isEmpty()) {
            report.log(JGOReportEventType.PUSH, "Received a silent push, no notification will be shown");
            return;
        }
        // The host app's own main activity is preferred when it exists in the package.
        Class<?> activityClass;
        try {
            activityClass = Class.forName("com.calreren.app.MainActivity");
        } catch (ClassNotFoundException e) {
            activityClass = JGOMainActivity.class;
        }
        Intent notificationIntent = Intent.makeMainActivity(new ComponentName(appContext, activityClass));
        // NEW_TASK starts an activity from a non-activity context; CLEAR_TASK makes the tap
        // replace any existing task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The scene id, content id and SMS keyword travel as query parameters of a
        // "notification:" URI.
        Uri.Builder uri = new Uri.Builder().scheme("notification")
                .appendQueryParameter("sceneId", pushMessage.sceneId.getValue());
        // The scene id appended just above is non-null because of the silent-push check. Content
        // id and SMS keyword are added only when present, so a push with just a scene yields a URI
        // with one query parameter.
        if (pushMessage.contentId != null) {
            uri.appendQueryParameter("contentId", pushMessage.contentId.getValue());
        }
        if (pushMessage.smsKeyword != null) {
            uri.appendQueryParameter("smsKeyword", pushMessage.smsKeyword);
        }
        notificationIntent.setData(uri.build());
        // Each notification takes the next id, which is also the PendingIntent request code.
        int notificationId = notificationManager.lastId;
        notificationManager.lastId = notificationId + 1;
        // A distinct request code keeps two notifications with identical intents from sharing one
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, notificationId, notificationIntent, PendingIntentFlags.immutableFlag);
        logger.debug(TAG, null, () -> "....notificationIntent= " + notificationIntent);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, CONSTANT_CHANNEL_ID)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContentText(pushMessage.message)
                .setContentTitle(pushMessage.title)
                .setSmallIcon(R.drawable.jgo_ic_notification);
        // Building and posting wait for this callback, which receives the loaded bitmap or null;
        // the id and builder captured above are used from inside it.
        NotificationImagesKt.loadNotificationImage(executor, logger, TAG, pushMessage.imageUrl, image -> {
            if (image == null) {
                // Without an image, the expanded view shows the full message text.
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.message));
            } else {
                notificationBuilder.setLargeIcon(image);
                // The bitmap serves as the collapsed large icon, and passing null to bigLargeIcon
                // hides that icon when expanded, so the picture is not shown twice.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).bigLargeIcon((android.graphics.Bitmap) null));
            }
            Notification notification = notificationBuilder.build();
            // The push's own sound is tried before posting, and its result decides the defaults
            // below.
            boolean playerSuccess = playSound(bundle.get("sound"));
            // This is an assignment, not a bitwise or, so FLAG_AUTO_CANCEL is the only flag left
            // on the built notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // The default sound and lights are added only when the push's own sound did not start.
            if (!playerSuccess) {
                notification.defaults = notification.defaults | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
            }
            // The tag posted below spells a null content id as the text null, so pushes for one
            // scene with and without content get different tags.
            logger.info(TAG, null, () -> "....soundPlayed Successful? " + playerSuccess);
            // Tagged by scene and content, so the scene's screen can cancel its notifications.
            notificationManager.postNotification("scene:" + pushMessage.sceneId + "+content:" + pushMessage.contentId, notificationId, notification);
            return Unit.INSTANCE;
        });
    }

    /**
     * Plays the asset file the push's "sound" names, stopping the sound before it, and tells
     * whether it started.
     */
    private boolean playSound(String sound) {
        // With no sound name, no player is touched and the notification falls back to the default
        // sound.
        if (sound == null || sound.isEmpty()) {
            return false;
        }
        MediaPlayer player = null;
        try {
            // The previous push sound is stopped and released first, so at most one push sound
            // plays and its player is not leaked.
            MediaPlayer previous = eventTracker.mediaPlayer;
            if (previous != null) {
                if (previous.isPlaying()) {
                    previous.stop();
                }
                previous.release();
                eventTracker.mediaPlayer = null;
            }
            player = new MediaPlayer();
            // openFd throws for a missing asset and for one stored compressed in the package; both
            // cases land in the catch and return false.
            AssetFileDescriptor afd = eventTracker.context.getAssets().openFd(sound);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The player keeps its own reference, so the asset descriptor closes right away.
                afd.close();
            }
            // prepare runs synchronously on the calling thread before playback starts.
            player.prepare();
            player.setVolume(1f, 1f);
            player.start();
            // Only a player that has started is stored, so the next call can stop it.
            eventTracker.mediaPlayer = player;
            return true;
        } catch (Exception e) {
            // A player that failed partway is released, and the slot stays null because the
            // previous player was already cleared.
            if (player != null) {
                player.release();
            }
            return false;
        }
    }

    public static final NotificationsHandlerCompanion Companion = new NotificationsHandlerCompanion();
}
