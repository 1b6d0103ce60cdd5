/*
 * Launches the platform dialer with the number from parameter 0 as a Dial action.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.Dial

/**
 * Opens the phone dialer (TEL) with the number in parameter 0.
 */
internal class JGOADExternalDialer(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val tel = params[0].asString()
        // A null, empty or whitespace-only number only logs a warning, and no dialer opens.
        if (tel.isNullOrBlank()) {
            context.logger.warn("JGOADTel") { "No number to dial" }
            return
        }
        context.intents.launch(Dial(tel))
    }

    override fun toString(): String = "TEL>tel=${params[0].asString()}"
}
