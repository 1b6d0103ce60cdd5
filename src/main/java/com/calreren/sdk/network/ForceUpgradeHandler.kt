/*
 * Handles the force-upgrade action: perform first clears the force-upgrade flag in the session
 * settings, then replaces the whole scene stack with a one-entry list holding the launch
 * parameters, passing the force-upgrade cause type and the action context.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.NavStackEntry

internal class ForceUpgradeHandler(
    private val persistence: SessionController,
    launchParams: LaunchUriParams,
) : ActionPerformer {
    private val params: NavStackEntry = launchParams

    override suspend fun perform(context: ActionContext) {
        persistence.settings.forceUpgradeRequired = false
        context.sceneStack.replaceStack(
            stack = listOf(params),
            context = context,
            causeType = JGOCauseType.CT_FORCE_UPGRADE,
        )
    }
}
