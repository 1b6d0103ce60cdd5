package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.Message

/**
 * Shows a message (SHOW_MESSAGE) or an error message (SHOW_ERROR_MESSAGE): parameter 0 is the
 * text, 1 the title and 2 an optional duration in milliseconds, which shows the text as a toast
 * instead of a dialog. Form submission may replace the text and title before the action runs.
 */
class ErrorActionData(val params: ActionParams) : ActionPerformer {
    /** The text shown. */
    var message: String? = params[0].asString()

    /** The dialog's title. */
    var causeType: String? = params[1].asString()

    override suspend fun perform(context: ActionContext) {
        val text = message
        // A blank message shows nothing.
        if (text.isNullOrBlank()) {
            context.logger.warn("JGOADShowMessage") { "No message to show" }
            return
        }
        val duration = params[2].asInt()
        if (duration != null) {
            JGOADShowMessageToastAction(context, text, duration)()
        } else {
            context.dialogs.await(Message(text, title = causeType))
        }
    }

    override fun toString(): String = "${params.actionType}>message=$message,title=$causeType"
}
