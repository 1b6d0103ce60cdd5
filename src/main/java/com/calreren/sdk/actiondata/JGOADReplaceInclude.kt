/*
 * Replaces the scene shown inside an included box with another scene. The destination is the
 * source's scene id, accepted only if it is a valid template, paired with the source content id or
 * else the acting box's scene content id. perform resolves that destination, loads its template
 * and checks that the target is an IncludedBox. It then hands the old and new launch params to the
 * task scheduler for a local render.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.IncludedBox
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.infra.ReportedError.Severity

/**
 * An action that replaces an included scene with a different included scene.
 */
internal class JGOADReplaceInclude(
    val box: Box?,
    val transition: JGOTransition?,
    val causeType: JGOCauseType,
    val source: ReplaceRootSceneParams
) : ActionPerformer {

    constructor(
        causeType: JGOCauseType,
        params: LaunchUriParams,
        box: Box?,
        includedBox: IncludedBox?
    ) : this(
        box = box,
        transition = null,
        causeType = causeType,
        source = StaticReplaceRootSceneParams(
            params.sceneId,
            params.contentId,
            includedBox
        )
    )

    /**
     * Computed once at construction from the source's target box, so it records what the include
     * showed then. Here it is read only by toString, while doReplaceInclude rereads the current
     * included scene.
     */
    val includeParams: LaunchUriParams? = run {
        val box = source.getTargetBox()
        if (box is IncludedBox) {
            box.includedScene()?.let { scene ->
                return@run scene.templateId.toLaunchUriParams(scene.contentId)
            }
        }
        null
    }

    override suspend fun perform(ctx: ActionContext) {
        val params = resolveDestination() ?: return
        doReplaceInclude(params, ctx)
    }

    suspend fun doReplaceInclude(params: LaunchUriParams, ctx: ActionContext) {
        // A failed template load ends the action without logging here.
        val template = NavigationAction.loadTemplate(params.sceneId, ctx).getOrNull() ?: return

        val target = source.getTargetBox()
        if (target == null) {
            ctx.logger.error("JGOADReplaceInclude") { "Cannot replace include without a box: $params" }
            return
        }

        if (target !is IncludedBox) {
            ctx.logger.reportError(
                Severity.CONTENT,
                RuntimeException("Cannot replace include, not an include box")
            )
            return
        }

        // Don't replace if this was a TTL and the included scene differs from the destination
        val origInclude = target.includedScene()?.let { scene ->
            scene.templateId.toLaunchUriParams(scene.contentId)
        }
        // A TTL-caused replace is dropped when the include currently shows launch params different
        // from the destination. With no current scene, or equal params, it proceeds.
        if (causeType == JGOCauseType.CT_TTL && origInclude != null && origInclude != params) {
            ctx.logger.verbose("JGOADReplaceInclude") { "Skipping replace due to a TTL" }
            return
        }

        ctx.taskScheduler.renderLocalScene(
            to = params,
            from = origInclude,
            box = target,
            template = template
        )
    }

    fun resolveDestination(): LaunchUriParams? {
        val sceneId = source.getSceneId() ?: return null
        // An invalid scene id yields null, so perform does nothing and toString leaves out the
        // dest part.
        return if (SceneTemplate.isValid(sceneId)) {
            sceneId.toLaunchUriParams(
                contentId = source.getContentId()
                    ?: box?.scene?.contentId,
                transition = transition
            )
        } else null
    }

    override fun toString(): String {
        val destination = resolveDestination()
        val included = includeParams?.let { ">src=$it" } ?: ""
        val dest = destination?.let { ">dest=$it" } ?: ""
        return "NAV>$included$dest;${CauseTypeMapper.toWireName(causeType)}"
    }

    companion object
}
