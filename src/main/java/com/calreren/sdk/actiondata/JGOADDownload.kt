package com.calreren.sdk.actiondata

import android.net.Uri
import com.calreren.sdk.Download

/**
 * Downloads a file (DOWNLOAD): parameter 0 is its address and 1 the name it is saved under; without
 * a name the last segment of the address is used.
 */
internal class JGOADDownload(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val uri = params[0].asString()
        if (uri.isNullOrBlank()) {
            context.logger.error("JGOADDownload", null, JGOADDownloadPerform2)
            return
        }
        val filename = params[1].asString()?.takeIf { it.isNotBlank() } ?: Uri.parse(uri).lastPathSegment
        if (filename.isNullOrBlank()) {
            context.logger.error("JGOADDownload", null, JGOADDownloadPerform3)
            return
        }
        context.intents.launch(Download(uri, filename))
    }

    override fun toString(): String = "DOWNLOAD>uri=${params[0].asString()}"
}
