/*
 * Shows a share sheet and runs the share action the user picks, then reports the destination to
 * the caller. The list of actions is built once at construction: Facebook appears only when the
 * extension supplies a share action, while Twitter, email and SMS send platform ACTION_SEND
 * intents. When the share data holds only a URL, share skips the picker and opens the system
 * chooser instead. Email sharing may first download the image on the IO dispatcher and cache it,
 * exposing it through a FileProvider URI that the receiving app is allowed to read.
 */
package com.calreren.sdk.android

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.text.Html
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppServices
import com.calreren.sdk.infra.JGOAndroidExtensions
import com.calreren.sdk.infra.ReportedError.Severity
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.JGONetworkError
import com.calreren.sdk.ui.JGOShareDestination
import com.calreren.sdk.ui.ShareData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.URLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidShareDialog(internal val activity: JGOMainActivity, internal val logger: Logger3, extension: JGOAndroidExtensions) {

    internal val shareActions: List<SocialShareOption>
    init {

        val helpActions = mutableMapOf<JGOSocialShareChoice, suspend (ShareData) -> Unit>()
        // The extension's action is cast without a check to a suspending ShareData handler, and
        // the entry is left out entirely when the action is null.
        extension.shareAction?.let { helpActions[JGOSocialShareChoice.FACEBOOK] = it as suspend (ShareData) -> Unit }
        // A blank message makes the Twitter option do nothing but log. Otherwise the message and
        // the URL are joined with a space, so "Hi" with URL "u" gives "Hi u", and "Hi" with no URL
        // gives just "Hi".
        helpActions[JGOSocialShareChoice.TWITTER] = { shareData ->
            val message = shareData.message
            if (message.isNullOrBlank()) {
                logger.d("n0", null) { "Nothing to share on Twitter" }
            }
            else {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, listOfNotNull(message, shareData.url).joinToString(" "))
                }
                activity.startActivity(intent)
            }
        }
        helpActions[JGOSocialShareChoice.EMAIL] = { shareData -> doShareEmail(shareData) }
        // From API 19, the intent is pinned to the default SMS app when one exists. Older versions
        // use an smsto: intent with an empty body extra. The subject and message are each added
        // only when they are not null.
        helpActions[JGOSocialShareChoice.SMS] = { shareData ->
            val intent = if (Build.VERSION.SDK_INT >= 19) {
                val defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity)
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    if (defaultSmsPackageName != null) {
                        setPackage(defaultSmsPackageName)
                    }
                }
            } else {
                Intent(Intent.ACTION_SEND, Uri.parse("smsto:")).apply {
                    putExtra("sms_body", "")
                }
            }
            if (shareData.message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, shareData.message)
            }
            if (shareData.subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, shareData.subject)
            }
            activity.startActivity(intent)
        }

        // Sorting by app name fixes the dialog order no matter which actions were added; share
        // indexes this same list by dialog position.
        shareActions = helpActions.map { (option, action) -> SocialShareOption(option, action) }
            .sortedBy { (option, _) ->
                option.socialAppName
            }
    }

    internal suspend fun doShareEmail(shareData: ShareData) {
        val intent = Intent(Intent.ACTION_SEND).apply { type = "message/rfc822" }
        // When no app handles the rfc822 type, the type falls back to plain text so that
        // startActivity can still find a receiver.
        if (intent.resolveActivity(activity.packageManager) == null) {
            intent.type = "text/plain"
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/plain", "text/html"))
        shareData.subject?.let { subject ->
            if (subject.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
        }
        val message = shareData.message ?: ""
        // Each newline becomes a paragraph tag, so "a\nb" becomes "<!DOCTYPE
        // html><html><body>a<p>b</body></html>". The styled result goes into EXTRA_TEXT and the
        // raw markup into EXTRA_HTML_TEXT.
        val htmlText = "<!DOCTYPE html><html><body>${message.replace("\n", "<p>")}</body></html>"
        val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlText)
        }
        intent.putExtra(Intent.EXTRA_TEXT, html)
        intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText)
        // The download and the file write happen off the main thread; a null URI means the email
        // goes out with no attachment.
        val contentUri = withContext(Dispatchers.IO) {
            downloadAndCacheImageForSharing(shareData.imageUrl)
        }
        contentUri?.let { uri ->
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag, the receiving app could not open the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }

    /**
     * Returns null for a null or blank URL, a network error, or a failed write, so callers treat
     * null as "no image".
     */
    internal suspend fun downloadAndCacheImageForSharing(imageUrl: String?): Uri? {
        imageUrl ?: return null
        if (imageUrl.isBlank()) return null

        // Download the image
        val byteArray = try {
            AppServices.instance().fileDownloader.download(imageUrl, listOf(
                io.ktor.http.ContentType.Image.Any,
                io.ktor.http.ContentType.Application.OctetStream,
            ))
        }
        catch (t: JGONetworkError) {
            return null
        }

        // Guess a reasonable filename from the contents
        val fileName: String = ByteArrayInputStream(byteArray).use { inputStream ->
            val mimeType = URLConnection.guessContentTypeFromStream(inputStream)
            mimeType?.let { type ->
                MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            }?.let { extension -> "image.$extension" }
        } ?: "image"

        // Write to a file in the sharing directory
        return try {
            val path = File(activity.cacheDir, "share")
            val targetFile = File(path, fileName)
            // The mkdirs and delete pair leaves the "share" directory in place and nothing at the
            // target path, so the write replaces any earlier image with the same name.
            targetFile.mkdirs()
            targetFile.delete()
            targetFile.outputStream().use { outputStream -> outputStream.write(byteArray) }
            // The authority must match a FileProvider declared with that exact name, or
            // getUriForFile throws.
            FileProvider.getUriForFile(activity, "${activity.packageName}.joingofileprovider", targetFile)
        }
        catch (t: IOException) {
            null // unable to write to disk for some reason
        }
        catch (t: Throwable) {
            // Any failure other than an IO error is reported at ERROR severity, and still produces
            // null rather than failing the share.
            AppServices.instance().logger.reportError(Severity.ERROR, t)
            null
        }
    }

    suspend fun share(shareData: ShareData): JGOShareDestination? {
        // The URL-only path applies when subject, message, image URL and extra text are all null
        // or blank and a URL exists. It opens the system chooser and returns UNKNOWN without
        // showing the picker.
        shareData.takeIf {
            listOf(shareData.subject, shareData.message, shareData.imageUrl, shareData.extraText).all { it.isNullOrBlank() }
        }?.url?.let { url ->
            logger.d("n0", null) { "Sharing URL only" }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            activity.startActivity(Intent.createChooser(intent, "Share"))
            return JGOShareDestination.UNKNOWN
        }

        // Suspends until the dialog resolves. An item click dismisses the dialog and resumes with
        // the option at that index, which matches the adapter because both use shareActions.
        val choice = suspendCoroutine<SocialShareOption?> { cont ->
            MaterialAlertDialogBuilder(activity)
                .setTitle("Share")
                .setOnCancelListener(DialogCancelListener(cont))
                .setNegativeButton(android.R.string.cancel, DialogButtonListener.CANCEL)
                .setAdapter(android.widget.ArrayAdapter(activity, android.R.layout.select_dialog_item, shareActions)) { dialog, which ->
                    dialog.dismiss()
                    cont.resume(shareActions[which])
                }
                .show()
        }

        // A null result means the picker was cancelled, so no action runs and the caller receives
        // null.
        if(choice == null){
            logger.d("n0", null) { "Share cancelled" }
            return null
        }

        logger.d("n0", null) { "Sharing via ${choice.choice}" }
        (choice.action as suspend (ShareData) -> Unit).invoke(shareData)

        // The destination is reported once the action returns, even when the action only logged,
        // as Twitter does for a blank message.
        return when (choice.choice) {
            JGOSocialShareChoice.FACEBOOK -> JGOShareDestination.FACEBOOK
            JGOSocialShareChoice.TWITTER -> JGOShareDestination.TWITTER
            JGOSocialShareChoice.EMAIL -> JGOShareDestination.EMAIL
            JGOSocialShareChoice.SMS -> JGOShareDestination.SMS
        }
    }

    companion object
}
