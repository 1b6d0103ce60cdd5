package com.calreren.sdk.actiondata

import android.content.ActivityNotFoundException
import com.calreren.sdk.OpenUri
import com.calreren.sdk.util.HexColor

/** Action data for an action which opens an external application or web page. */
internal class JGOADExternalApp(val params: ActionParams) : ActionPerformer {
    /**
     * Opens [Parameters.URI]; when no app takes it, the [Parameters.FALLBACK_URL] is opened
     * instead. The colors and the back-button text style the page when it opens in the app.
     */
    override suspend fun perform(context: ActionContext) {
        val uri = params.createActionFromEnum(Parameters.URI).asString()
        val fallback = params.createActionFromEnum(Parameters.FALLBACK_URL).asString()
        val toolbarColor = params.createActionFromEnum(Parameters.TOOLBAR_COLOR).asString()
            ?.let { runCatching { HexColor(it) }.getOrNull() }
        val foregroundColor = params.createActionFromEnum(Parameters.FOREGROUND_COLOR).asString()
            ?.let { runCatching { HexColor(it) }.getOrNull() }
        val backText = params.createActionFromEnum(Parameters.BACK_BUTTON_TEXT).asString()
        val target = if (uri.isNullOrBlank()) fallback else uri
        if (target.isNullOrBlank()) {
            context.logger.warn("JGOADOpenApp") { "No uri to open" }
            return
        }
        try {
            context.intents.launch(OpenUri(target, toolbarColor, foregroundColor, backText))
        } catch (e: ActivityNotFoundException) {
            if (fallback.isNullOrBlank() || fallback == target) throw e
            context.intents.launch(OpenUri(fallback, toolbarColor, foregroundColor, backText))
        }
    }

    override fun toString(): String = "OPEN_APP>uri=${params.createActionFromEnum(Parameters.URI).asString()}"

    /**
     * Each constant names one parameter of this action.
     */
    enum class Parameters {
        URI,
        FALLBACK_URL,
        TOOLBAR_COLOR,
        FOREGROUND_COLOR,
        BACK_BUTTON_TEXT,
    }
}
