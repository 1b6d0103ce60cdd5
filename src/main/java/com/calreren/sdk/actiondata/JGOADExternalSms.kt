package com.calreren.sdk.actiondata

import com.calreren.sdk.Sms

/**
 * Opens a messaging app (SMS): parameter 0 is the recipient and 1 the text.
 */
internal class JGOADExternalSms(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val recipient = params[0].asString()
        if (recipient.isNullOrBlank()) {
            context.logger.warn("JGOADSms") { "No recipient" }
            return
        }
        context.intents.launch(Sms(recipient, params[1].asString()))
    }

    override fun toString(): String = "SMS>to=${params[0].asString()}"
}
