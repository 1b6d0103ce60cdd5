package com.calreren.sdk.integration.axs

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType.AXS_SHOW_TICKETS
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.ui.JGOShareData

public abstract class JGOAXSExtension: WebActionHandler {
    public companion object

    /**
     * Final and null, so no subclass can offer sharing.
     */
    final override fun getShareAction(): (suspend (JGOShareData) -> Unit)? = null

    /**
     * Web messages are ignored.
     */
    final override fun onWebMessage(message: Map<String, Any?>) {
    }

    /**
     * Only AXS_SHOW_TICKETS maps to an action; every other action type gets null.
     */
    final override fun getAction(params: ActionParams): ActionPerformer? {
        return when (params.actionType) {
            // The ticket action always fails when it runs.
            AXS_SHOW_TICKETS -> LambdaAction { _ ->
                throw NullPointerException()
            }

            else -> null
        }
    }
}
