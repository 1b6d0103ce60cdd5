package com.calreren.sdk.integration.zendesk

import android.content.Intent
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.JGOExtension
import zendesk.chat.ChatActivity

/** Zendesk chat on Android: the chat SDK's screen, started for a result from the app's activity. */
class JGOAndroidZendeskChatExtension(private val context: AndroidExtensionContext) : JGOZendeskChatExtension(), JGOExtension {
    override suspend fun showChat() {
        val result = context.activityInteractor.awaitActivityResult { activity ->
            activity.startActivityForResult(Intent(activity, ChatActivity::class.java), JGOMainActivity.ZENDESK_CHAT_REQUEST_CODE)
        }
        context.base.logger.debug("JGOZendeskChat", null) { "chat closed: ${result.resultCode}" }
    }
}
