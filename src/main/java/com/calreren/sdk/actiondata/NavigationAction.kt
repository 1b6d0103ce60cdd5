package com.calreren.sdk.actiondata

import com.calreren.sdk.property.PropertyCode
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.isValid
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.infra.JGOAppSceneStack
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.getTopSceneStackItem
import com.calreren.sdk.infra.JGOSceneStackItem

/**
 * Navigates to the scene described by [params].
 *
 * If [propertyName] names an existing property, that property is given the chance to handle the
 * navigation first; the scene is only pushed when it does not.
 *
 * [sourceBox] supplies the content id when [params] has none.
 */
class NavigationAction(
    val sourceBox: Box?,
    val causeType: JGOCauseType,
    val params: AdParams,
    val propertyName: String?,
) : ActionPerformer {

    companion object {
        /**
         * The template of [sceneId]: the stored one, else a download made for rendering.
         */
        suspend fun loadTemplate(sceneId: SceneId, ctx: ActionContext): Result<SceneTemplate> {
            val template = ctx.sceneRepository.retrieveSceneTemplate(sceneId)
            if (template != null) return Result.success(template)
            return ctx.sceneDownloader.fetchSceneForRendering(sceneId)
        }
    }

    /**
     * Converts a stack entry to StaticParams, keeping only scene, content and pop; transition and
     * navParams are always null.
     */
    internal constructor(
        causeType: JGOCauseType,
        params: NavStackEntry,
        sourceBox: Box? = null,
        propertyName: String? = null,
        pop: Int? = null,
    ) : this(
        sourceBox = sourceBox,
        causeType = causeType,
        params = StaticParams(
            params.templateId,
            params.contentId,
            null,
            pop,
            null,
        ),
        propertyName = propertyName,
    )

    override suspend fun perform(context: ActionContext) {
        // A null or blank name skips the property path. A property that is not found is only
        // logged, and navigation still proceeds.
        if (!propertyName.isNullOrBlank()) {
            val prop = context.propertyManager.getProperty(PropertyCode(propertyName))
            if (prop == null) {
                context.logger.log("JGOADNavigation", null) { "Property $propertyName not found" }
            } else {
                val isHandled = context.dataStore.handleProperty(
                    property = prop,
                    destSceneId = params.sceneId,
                    destContentId = params.contentId,
                )
                // A handled property replaces the push entirely.
                if (isHandled) {
                    return // we are done
                }
            }
        }

        // A missing or invalid scene id ends the action without pushing anything.
        val entry = resolveDestination() ?: return
        var navStackEntry: NavStackEntry = entry

        /**
         * A TTL navigation only proceeds while the active scene still matches
         * the destination's scene and content.
         */
        if (causeType == JGOCauseType.CT_TTL) {
            val top = context.sceneRoot.rootScene
            // With no saved state there is nothing to compare, so the TTL navigation continues.
            if (top != null) {
                if (top.templateId != entry.templateId) {
                    context.logger.debug("JGOADNavigation") { "Active scene changed, skipping TTL navigation" }
                    return
                }

                if (top.contentId != entry.contentId) {
                    context.logger.debug("JGOADNavigation") { "Active scene changed, skipping TTL navigation" }
                    return
                }
            }

            // if we're a look-alike to the top item of the stack we'll use the existing entry
            val last = context.sceneStack.getTopSceneStackItem()
            // When the top item matches, that existing item is pushed instead of a newly built
            // entry.
            if (last != null && last.matches(entry)) {
                navStackEntry = last
            }
        }

        (context.sceneStack as JGOAppSceneStack).push(navStackEntry, context, causeType, sourceBox, index = params.pop ?: 0)
    }

    internal fun resolveDestination(): NavStackEntry? {
        val templateId = params.sceneId
        // A null or invalid template id gives no destination, so perform does nothing and toString
        // leaves out the destination.
        if (templateId == null || !SceneTemplate.isValid(templateId)) {
            return null
        }

        // Our own content id wins. Otherwise the source box's scene content id is used, and the
        // result may still be null.
        val contentId = params
            .contentId
            ?: sourceBox?.sceneHolder?.scene?.contentId

        return LaunchUriParams(
            sceneId = params.sceneId,
            contentId = contentId,
            transition = params
                .transition,
            params = params.params
        )
    }

    override fun toString(): String {
        // For example "NAV>>dest=<entry>;<wire name>", or "NAV>;<wire name>" when there is no
        // destination.
        val s = resolveDestination()
            ?.let { ">dest=$it" }
            ?.orEmpty()
            .orEmpty()
        return "NAV>$s;${CauseTypeMapper.toWireName(causeType)}"
    }
}
