package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.ShareData
import com.calreren.sdk.ui.ShareEffect

/**
 * Shares content through the system share sheet (SHARE): parameters 0 title, 1 description, 2
 * content url, 3 image url, 4 twitter text and 5 store url (the content url when absent).
 */
internal class JGOADShare(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val contentUrl = params[2].asString()
        val shareData = ShareData(
            params[0].asString(),
            params[1].asString(),
            contentUrl,
            params[3].asString(),
            params[4].asString(),
            params[5].asString() ?: contentUrl ?: "",
        )
        val destination = context.dialogs.await(ShareEffect(shareData))
        context.logger.debug("JGOADShare", null) { "Shared to $destination" }
    }

    override fun toString(): String = "SHARE>url=${params[2].asString()}"
}
