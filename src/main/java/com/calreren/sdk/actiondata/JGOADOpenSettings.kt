package com.calreren.sdk.actiondata

/**
 * Opens the app's page in the system settings (OPEN_SETTINGS).
 */
internal class JGOADOpenSettings : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        context.intents.openSettings()
    }

    override fun toString(): String = "OPEN_SETTINGS"
}
