/*
 * Supplies the web action for the support chat. ZENDESK_SHOW_CHAT is the only action type that
 * yields an action, and that action calls the subclass's showChat. Web messages are ignored, and
 * there is no share action.
 */
package com.calreren.sdk.integration.zendesk

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.ActionType
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.WebActionHandler

abstract class JGOZendeskChatExtension: WebActionHandler {
    final override fun onWebMessage(data: Map<*, *>) {}

    final override fun getShareAction(): Function2<*, *, *>? = null

    /**
     * Any other action type returns null. The lambda ignores its parameter.
     */
    final override fun getAction(params: ActionParams): ActionPerformer? {
        return when (params.actionType) {
            ActionType.ZENDESK_SHOW_CHAT -> LambdaAction { _ ->
                showChat()
            }
            else -> null
        }
    }

    /** Opens the support chat; returns when the chat screen closes. */
    abstract suspend fun showChat()

    companion object
}
