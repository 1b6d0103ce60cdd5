/*
 * Resets the scene stack to a single entry, the home scene path built from the configured home
 * scene and its parameters, and tags the change as caused by a timer firing.
 */
package com.calreren.sdk.infra

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.infra.scenePath

class HomeSceneTimeout(private val timeoutState: JGOHomeSceneTimeout) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val homeScenePath = timeoutState.settings.homeScene.scenePath(timeoutState.settings.homeParams)
        timeoutState.sceneStack.replaceStack(
            stack = listOf(homeScenePath),
            context = context,
            causeType = JGOCauseType.CT_TIMER_FIRED,
        )
    }
}
