package com.calreren.sdk.actiondata

import com.calreren.sdk.infra.JGOAppSceneStack

/**
 * Shows the scene at the head of the scene stack again (REFRESH_SCENE), built anew from its
 * template; the stack itself stays as it is.
 */
internal class JGOADRefreshScene(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) {
        val stack = ctx.sceneStack as JGOAppSceneStack
        val head = stack.stackItems.lastOrNull() ?: return
        // Pushing the head again at index 0 renders it and leaves the stack unchanged.
        stack.push(head, ctx, params.causeType, params.box, 0)
    }

    override fun toString(): String = "REFRESH_SCENE>;${CauseTypeMapper.toWireName(params.causeType)}"
}
