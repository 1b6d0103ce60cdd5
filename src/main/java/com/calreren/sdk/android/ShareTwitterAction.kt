/*
 * Opens the web tweet-intent page with prefilled text made of the share text and then the store
 * URL, sized toward 140 characters.
 */
package com.calreren.sdk.android

import android.content.Intent
import android.net.Uri
import com.calreren.sdk.ui.ShareData as JGOShareData

internal class ShareTwitterAction(
    private val owner: JGOAndroidShareDialog,
) : suspend (JGOShareData) -> Unit {
    override suspend fun invoke(shareData: JGOShareData) {
        val tweetIntent = Intent(Intent.ACTION_VIEW)
        val tmp = Uri.parse("https://www.twitter.com/intent/tweet").buildUpon()
        var url = shareData.storeUrl
        // The twitter field is used first, then the title, and otherwise an empty string; with
        // empty text, only the store URL is sent.
        var text = shareData.twitter ?: shareData.title ?: ""
        text = text.trim()
        if (text.isNotEmpty()) {
            // With a 23-character URL, maxSize is 116, so a 200-character text is cut to 113
            // characters, and adding "...\n" and the URL gives 140.
            val maxSize = 140 - (url.length + 1)
            if (text.length > maxSize) {
                // Truncate the text and add ellipsis
                text = text.substring(0, 140 - (url.length + 4))
                url = text.trim() + "...\n" + url
            } else {
                // Full text is fine, just add the url
                url = text + "\n" + url
            }
        }
        // By this point, url holds the complete tweet text, not just the store URL.
        tweetIntent.data = tmp.appendQueryParameter("text", url).build()
        owner.activity.startActivity(tweetIntent)
    }
}
