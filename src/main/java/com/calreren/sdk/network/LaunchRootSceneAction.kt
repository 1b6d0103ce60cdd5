/*
 * Replaces the whole scene stack with the entry list fixed at construction and tags the change
 * with the app-launch cause.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.NavStackEntry

internal class LaunchRootSceneAction(
    private val actions: List<NavStackEntry>,
) : ActionPerformer {
    override suspend fun perform(
        context: ActionContext
    ) {
        context.sceneStack.replaceStack(actions, context, JGOCauseType.CT_APP_LAUNCH)
    }
}
