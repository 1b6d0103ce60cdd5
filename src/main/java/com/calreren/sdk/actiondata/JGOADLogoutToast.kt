/*
 * Holds a logout message; the suspending extension awaits a toast of it, shown with no delay,
 * through the context's dialogs.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.NoDelay
import com.calreren.sdk.ui.Toast

/**
 * Displays a toast after logout
 */
internal data class LogoutToastActionData(
    val logoutMessage: String
)

internal suspend fun LogoutToastActionData.showLogoutToast(context: ActionContext) {
    context.dialogs.await(Toast(logoutMessage, NoDelay.immediate))
}
