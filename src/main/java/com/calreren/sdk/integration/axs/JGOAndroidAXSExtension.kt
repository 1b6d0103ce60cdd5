/*
 * Suspends until the AXS ticket activity, started with request code 820 through the activity
 * interactor, returns, then only logs the result code; the caller gets nothing back.
 */
package com.calreren.sdk.integration.axs

import android.content.Intent
import com.axs.sdk.AXSTicketsActivity
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.JGOExtension

/** AXS tickets on Android: the AXS SDK's ticket screen, started from the app's activity. */
class JGOAndroidAXSExtension(private val context: AndroidExtensionContext) : JGOAXSExtension(), JGOExtension {
    override suspend fun showTickets() {
        val result = context.activityInteractor.awaitActivityResult { activity ->
            activity.startActivityForResult(Intent(activity, AXSTicketsActivity::class.java), AXS_TICKETS_REQUEST_CODE)
        }
        context.base.logger.debug("JGOAXS", null) { "tickets closed: ${result.resultCode}" }
    }

    private companion object {
        /**
         * Marks this screen's result among those the same activity receives.
         */
        const val AXS_TICKETS_REQUEST_CODE = 820
    }
}
