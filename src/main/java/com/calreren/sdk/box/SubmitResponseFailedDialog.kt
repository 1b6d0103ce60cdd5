/*
 * Shows the error message in a dialog and suspends until dialogs.await returns.
 */
package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.ui.Message

internal suspend fun showSubmitResponseFailed(
    actionContext: ActionContext,
    errorMsg: String
) {
    with(actionContext) {
        dialogs.await(Message(errorMsg))
    }
}
