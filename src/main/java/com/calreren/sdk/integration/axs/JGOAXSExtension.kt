package com.calreren.sdk.integration.axs

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType.AXS_SHOW_TICKETS
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.ui.JGOShareData

public abstract class JGOAXSExtension: WebActionHandler {
    public companion object

    /** Shows the player's tickets; returns when the ticket screen closes. */
    public abstract suspend fun showTickets()

    /**
     * Final and null, so no subclass can offer sharing.
     */
    final override fun getShareAction(): Function2<*, *, *>? = null

    /**
     * Web messages are ignored.
     */
    final override fun onWebMessage(message: Map<*, *>) {
    }

    /**
     * Only AXS_SHOW_TICKETS maps to an action; every other action type gets null.
     */
    final override fun getAction(params: ActionParams): ActionPerformer? {
        return when (params.actionType) {
            // The ticket action opens the ticket screen and waits until it closes.
            AXS_SHOW_TICKETS -> LambdaAction { _ ->
                showTickets()
            }

            else -> null
        }
    }
}
