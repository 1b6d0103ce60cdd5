package com.calreren.sdk.actiondata

/**
 * Replaces the scene that holds the action's box (REPLACE_PARENT_SCENE): the include box showing
 * that scene shows the destination instead. Parameters as REPLACE_ROOT_SCENE: 0 scene id,
 * 1 content id, 2 transition.
 */
internal class JGOADReplaceParentScene(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) {
        val source = DynamicAdParams(params)
        val sceneId = source.sceneId ?: return
        // Without a content id of its own the destination keeps the box's scene's content.
        val destination = sceneId.toLaunchUriParams(source.contentId ?: params.box.scene.contentId, source.transition)
        val target = params.box.scene.parentSceneBox
        if (target == null) {
            ctx.logger.error(TAG, null, ReplaceParentSceneTargetMissing(destination))
            return
        }
        val template = NavigationAction.loadTemplate(sceneId, ctx).getOrNull()
        if (template == null) {
            ctx.logger.error(TAG, null, ReplaceParentSceneTemplateMissing(destination))
            return
        }
        val current = target.includedScene()?.let { it.templateId.toLaunchUriParams(it.contentId) }
        ctx.taskScheduler.renderLocalScene(to = destination, from = current, box = target, template = template)
    }

    override fun toString(): String = "REPLACE_PARENT_SCENE>sId=${DynamicAdParams(params).sceneId}"

    private companion object {
        const val TAG = "JGOADReplaceParentScene"
    }
}
