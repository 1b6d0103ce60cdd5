/*
 * Shows a Toast holding formMsg through the context's dialogs.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.Toast
import com.calreren.sdk.ui.UpToMillis

internal class JGOADShowMessageToastAction(
    private val context: ActionContext,
    private val formMsg: String,
    private val duration: Int
) {
    /**
     * Wraps duration in UpToMillis and suspends until dialogs.await returns.
     */
    suspend operator fun invoke() {
        context.dialogs.await(Toast(formMsg, UpToMillis(duration)))
    }
}
