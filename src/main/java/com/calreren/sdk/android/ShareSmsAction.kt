/*
 * Opens an SMS composer through an SMSTO intent, prefilled from the share data's title and
 * description, on devices with telephony.
 */
package com.calreren.sdk.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.calreren.sdk.ui.ShareData as JGOShareData

internal class ShareSmsAction(
    private val owner: JGOAndroidShareDialog,
) : suspend (JGOShareData) -> Unit {
    override suspend fun invoke(shareData: JGOShareData) {
        val activity = owner.activity
        val pm = activity.packageManager
        // Without the telephony feature, the action returns without doing anything or logging.
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // The body is the title plus ';' followed by the description, so title "A" with
            // description "B" gives "A;B", and a title alone gives "A;".
            var value = ""
            shareData.title?.let {
                value += "$it;"
            }
            shareData.description?.let {
                value += it
            }
            try {
                val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                // If both fields are null, no sms_body extra is added and the composer opens
                // empty.
                if (value.isNotEmpty()) {
                    sendIntent.putExtra("sms_body", value)
                }
                activity.startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                // A missing SMS handler is logged here with NoSmsAppMessage and is not rethrown.
                owner.logger.log("n0", e, NoSmsAppMessage)
            }
        }
    }
}
