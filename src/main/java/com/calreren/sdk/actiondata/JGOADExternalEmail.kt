package com.calreren.sdk.actiondata

import com.calreren.sdk.Email

/**
 * Opens a mail app (EMAIL): parameter 0 is the address, 1 the subject and 2 the text.
 */
internal class JGOADExternalEmail(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val mailto = params[0].asString()
        if (mailto.isNullOrBlank()) {
            context.logger.warn("JGOADEmail") { "No address to mail" }
            return
        }
        context.intents.launch(Email(mailto, params[1].asString(), params[2].asString()))
    }

    override fun toString(): String = "EMAIL>to=${params[0].asString()}"
}
