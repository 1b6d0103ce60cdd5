package com.calreren.sdk.android.notifications

import android.graphics.Bitmap
import com.calreren.sdk.infra.AppContainer2
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.ui.JGOImageCaptureScale
import com.calreren.sdk.ui.tasks.TaskExecutor
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Downloads the image of a notification off the calling thread, when [imageUrl] is not blank, and
 * hands the bitmap (null without an image or when the download fails) to [onLoaded] on the main
 * thread.
 */
fun loadNotificationImage(executor: TaskExecutor, logger: Logger3, tag: String, imageUrl: String?, onLoaded: (Bitmap?) -> Unit) {
    executor.launch {
        val url = imageUrl?.takeIf { it.isNotBlank() }
        val image = if (url != null) {
            logger.info(tag, null) { "Downloading image for notification: $url" }
            val response = AppContainer2.instance?.networkManager?.loadBitmap(url, null, JGOImageCaptureScale.CONTAIN)
            // A failed download is logged, and the notification is still shown as text-only.
            if (response == null) {
                logger.error(tag, null) { "Image download failed: $url" }
            } else {
                logger.debug(tag) { "Image download succeeded: $url" }
            }
            response
        } else {
            null
        }
        withContext(executor.main()) { onLoaded(image) }
    }
}

/**
 * The "vars" of a push as a map of key to value; a string value is taken as it is, any other
 * value as its JSON text. Malformed JSON gives null, dropping only the vars, not the push.
 */
fun parsePushVars(varsString: String): Map<String, String>? = try {
    Json.parseToJsonElement(varsString).jsonObject.mapValues { (_, value) ->
        if (value is JsonPrimitive && value.isString) value.content else value.toString()
    }
} catch (e: IllegalArgumentException) {
    // kotlinx.serialization decode errors, and a JSON value that is no object, extend
    // IllegalArgumentException.
    null
}
