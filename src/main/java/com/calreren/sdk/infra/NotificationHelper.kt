/*
 * Reports whether the app can show notifications: from Android 13 it needs the notification
 * permission, it always needs app-level notifications turned on, and from Android 8 the push
 * channel must not have no importance.
 */
package com.calreren.sdk.infra

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

internal object NotificationHelper {
    fun areNotificationsEnabled(context: Context): Boolean {
        val tiramisu = Build.VERSION_CODES.TIRAMISU
        // True on any level below API 33; from 33 on it is true only when POST_NOTIFICATIONS is
        // granted.
        val hasTiramisuPermission = (Build.VERSION.SDK_INT < tiramisu || !(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED))
        if (!hasTiramisuPermission || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // The app's push channel, as JGOFirebaseMessaging creates it
            val defaultChannel = notificationManager.getNotificationChannel("CalrerenChannelId")
            // A missing channel does not count as blocked; only a channel whose importance is
            // IMPORTANCE_NONE makes the result false.
            if (defaultChannel != null &&
                defaultChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }
}
