package com.calreren.sdk.actiondata

import com.calreren.sdk.OpenUri

/**
 * Opens a web address outside the app (HTTP): parameter 0 of the action, or the address given to
 * [fromUrl] by a link or a web page.
 */
class HttpActionData private constructor(
    private val params: ActionParams?,
    private val fixedUrl: String?,
) : ActionPerformer {
    constructor(params: ActionParams) : this(params, null)

    val url: String?
        get() = fixedUrl ?: params?.get(0)?.asString()

    override suspend fun perform(context: ActionContext) {
        val target = url
        if (target.isNullOrBlank()) {
            context.logger.warn("JGOADHttp") { "No url to open" }
            return
        }
        context.intents.launch(OpenUri(target, null, null, null))
    }

    override fun toString(): String = "HTTP>url=$url"

    companion object {
        @JvmStatic
        fun fromUrl(url: String): HttpActionData = HttpActionData(null, url)
    }
}
