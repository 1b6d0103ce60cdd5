/*
 * Asks the task queue to switch a tray to the content named by the second parameter. A missing
 * tray id ends the action silently.
 */
package com.calreren.sdk.actiondata

internal class JGOADChangeTray(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) {
        val trayId = params[0].asSceneId() ?: return
        val contentId = params[1].asContentId()
        ctx.taskQueue.change(trayId, contentId)
    }

    override fun toString(): String =
        "CHANGE_TRAY>,tId=${params[0].asSceneId()}" +
                ",cId=${params[1].asContentId()}"
}
